/*
 * Pairs a workspace id with its name; toString returns only the name.
 */
package com.evravio.magicplan.network

data class WorkSpace(
    val id: String,
    val name: String,
) {
    override fun toString(): String {
        return name
    }
}
