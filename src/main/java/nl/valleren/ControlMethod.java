/*
 * Three constants naming an input choice: motion alone, touch alone, or both.
 */
package nl.valleren;

public enum ControlMethod {
    Motion, Touch, Both
}
