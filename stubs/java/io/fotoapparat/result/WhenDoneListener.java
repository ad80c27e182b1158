// Stand-in for fotoapparat's WhenDoneListener (not served).
package io.fotoapparat.result;

public interface WhenDoneListener<T> {
    void whenDone(T result);
}
