/*
 * Lists the kinds of plan: none, residential or commercial.
 */
package com.evravio.magicplan.sdk.model;

public enum PlanType {
	PlanTypeNone,
    PlanTypeResidential,
    PlanTypeCommercial
}
