// Stand-in for Sceneform's AnchorNode (com.google.ar.sceneform:core, not served): the node an
// actor's chain hangs from.
package com.google.ar.sceneform;

public class AnchorNode extends Node {
}
