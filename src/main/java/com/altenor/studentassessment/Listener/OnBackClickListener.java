/*
 * Callback an activity runs in place of its default back handling.
 */
package com.altenor.studentassessment.Listener;

public interface OnBackClickListener {
    void doBack();
}
