package com.evravio.magicplan.util.extensions

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

// Edits a copy of the layout's constraints and applies it back to the layout
fun ConstraintLayout.applyConstraint(block: ConstraintSet.() -> Unit) {
    val set = ConstraintSet()
    set.clone(this)
    set.block()
    set.applyTo(this)
}

fun ConstraintSet.startToParent(view: View) {
    connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
}

fun ConstraintSet.endToParent(view: View) {
    connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
}

// The first view's end is tied to the second view's start
fun ConstraintSet.endToStart(view: View, target: View) {
    connect(view.id, ConstraintSet.END, target.id, ConstraintSet.START)
}
