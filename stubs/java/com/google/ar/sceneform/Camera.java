// Stand-in for Sceneform's scene Camera (com.google.ar.sceneform:core, not served): a node that
// follows the device camera; without an AR session it stays at the origin.
package com.google.ar.sceneform;

public class Camera extends Node {
}
