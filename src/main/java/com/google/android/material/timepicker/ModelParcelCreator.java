/*
 * Rebuilds the parcelable models from parcels. The kind fixed at construction picks both the read
 * order in createFromParcel and the element type in newArray, so one instance serves one model.
 * Each read sequence must match that model's writeToParcel field for field, because a missing or
 * extra read shifts every later value. Nested models are read either by readParcelable, which
 * expects a class name first, or inline through SubOffer's creator, which does not.
 */
package com.google.android.material.timepicker;

import android.os.Parcel;
import android.os.Parcelable;

import app.links.BillingItem;
import app.links.BillingPeriod;
import app.links.Inapp;
import app.links.NoAutoRenew;
import app.links.Sub;
import app.links.SubOffer;
import app.links.Trial;
import app.tuner2.TuningPreset;
import app.tuning2.TuningItem;

import java.util.ArrayList;

/**
 * The merged Parcelable.Creator of the parcelable models; the kind says which one. Each reads the
 * layout that the class's writeToParcel writes.
 */
public final class ModelParcelCreator implements Parcelable.Creator {

    public final int kind;

    public ModelParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads four ints in write order; the period, trial and offer cases all use it.
     */
    private static BillingPeriod readPeriod(Parcel in) {
        return new BillingPeriod(in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 2: {
                int id = in.readInt();
                String name = in.readString();
                return new TuningPreset(id, name, in.createStringArrayList());
            }
            // The two middle ints are flags: any nonzero value reads as true, and 0 reads as
            // false.
            case 3:
                return new TuningItem((TuningPreset) in.readParcelable(ModelParcelCreator.class.getClassLoader()),
                        in.readInt() != 0, in.readInt() != 0, in.readInt());
            case 4:
                return readPeriod(in);
            // The int is read only to move past it, which keeps the parcel position right; the
            // object returned is a shared instance.
            case 5:
                in.readInt();
                return NoAutoRenew.INSTANCE;
            case 6:
                return new Trial(readPeriod(in));
            case 7:
                return new Inapp(in.readString(), in.readString(), in.readString(), in.readString());
            case 8: {
                String id = in.readString();
                String name = in.readString();
                String desc = in.readString();
                // The offers follow their count with no class name before each, so they must have
                // been written inline; a negative count throws from the ArrayList constructor.
                int count = in.readInt();
                ArrayList offers = new ArrayList(count);
                for (int i = 0; i < count; i++) {
                    offers.add(SubOffer.CREATOR.createFromParcel(in));
                }
                return new Sub(id, name, desc, offers);
            }
            // Every kind other than 2 to 8 reads a SubOffer.
            default: {
                String token = in.readString();
                String price = in.readString();
                BillingPeriod period = readPeriod(in);
                int count = in.readInt();
                ArrayList labels = new ArrayList(count);
                for (int i = 0; i < count; i++) {
                    labels.add((BillingItem) in.readParcelable(ModelParcelCreator.class.getClassLoader()));
                }
                return new SubOffer(token, price, period, labels);
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Must give the same type that createFromParcel builds for this kind.
        switch (kind) {
            case 2:
                return new TuningPreset[size];
            case 3:
                return new TuningItem[size];
            case 4:
                return new BillingPeriod[size];
            case 5:
                return new NoAutoRenew[size];
            case 6:
                return new Trial[size];
            case 7:
                return new Inapp[size];
            case 8:
                return new Sub[size];
            default:
                return new SubOffer[size];
        }
    }
}
