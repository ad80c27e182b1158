/*
 * Mutable three-float vector read from capture JSON, with a finiteness check and a conversion to
 * the native double vector that can negate Z.
 */
package com.evravio.magicplan.ui.arcapture.models

import com.evravio.magicplan.core.swig.Vector3d

class UnityVector3() {
    var x: Float = 0.toFloat()
    var y: Float = 0.toFloat()
    var z: Float = 0.toFloat()

    constructor(x: Float, y: Float, z: Float) : this() {
        this.x = x
        this.y = y
        this.z = z
    }

    /**
     * True only when no component is NaN or infinite. The default zero vector counts as valid.
     */
    fun isValid(): Boolean {
        return !java.lang.Float.isInfinite(Math.abs(x))
                && !java.lang.Float.isInfinite(Math.abs(y))
                && !java.lang.Float.isInfinite(Math.abs(z))
                && !java.lang.Float.isNaN(x)
                && !java.lang.Float.isNaN(y)
                && !java.lang.Float.isNaN(z)
    }

    fun toEigenVector3(shouldInvertZ: Boolean): Vector3d {
        val vector3d = Vector3d()

        // For example, (1, 2, 3) with shouldInvertZ gives (1.0, 2.0, -3.0); x and y are never
        // changed.
        val factorZ = if (shouldInvertZ) -1.0f else 1f

        vector3d.setX(this.x.toDouble())
        vector3d.setY(this.y.toDouble())
        vector3d.setZ(this.z * factorZ.toDouble())

        return vector3d
    }

    override fun toString(): String {
        return "UnityVector3(x=$x, y=$y, z=$z)"
    }
}
