/*
 * Event object whose only payload is an immutable plan id string.
 */
package com.evravio.magicplan.core.events

class NewPlanSuccessfulEvent(val planId:String)
