/*
 * Empty interface that declares no methods, so implementing it adds no behavior.
 */
package com.soldara.patient.dashboard;

public interface HealthCardClickListener {
}
