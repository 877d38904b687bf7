/*
 * Opens the premium product sheet on every click: the stored target is cast to an activity that
 * carries billing details, and that billing is asked to show premium.
 */
package com.google.android.material.datepicker;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.links.BillingProduct;

/**
 * The merged click listener; kind 6 is the snackbar's "Buy" action, which opens the premium
 * product sheet through the activity's billing.
 */
public final class BuyClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public BuyClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The target must be a FragmentActivity that also implements BillingProduct, or the click
        // throws ClassCastException.
        FragmentActivity activity = (FragmentActivity) this.target;
        ((BillingProduct) activity).getDetails().billing.showPremium();
    }
}
