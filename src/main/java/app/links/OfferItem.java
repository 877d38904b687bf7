/*
 * Immutable value that holds an offer's id, text, labels and notes, with equality, hashing and
 * text form built over all four fields.
 */
package app.links;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class OfferItem {
    public final String offerId;
    public final String offerText;
    public final List labelList;
    public final List noteList;

    public OfferItem(String offerId, String offerText, List<String> labels, List<String> notes) {
        // Only id and text are null-checked here. The two lists are stored as the same references
        // passed in.
        Intrinsics.checkNotNullParameter(offerId, "id");
        Intrinsics.checkNotNullParameter(offerText, "text");
        this.offerId = offerId;
        this.offerText = offerText;
        this.labelList = labels;
        this.noteList = notes;
    }

    public final String getId() {
        return offerId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) { 
            return true;
        }
        if (!(obj instanceof OfferItem)) {
            return false;
        }
        OfferItem other = (OfferItem) obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(offerId, other.offerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(offerText, other.offerText)) {
            return false;
        }
        if (!Intrinsics.areEqual(labelList, other.labelList)) {
            return false;
        }
        if (!Intrinsics.areEqual(noteList, other.noteList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Works out to 31³·id + 31²·text + 31·labels + notes with int wraparound. For hashes 1, 2,
        // 3 and 4, the second step gives 1023 and the result is 31810.
        int hash = offerId.hashCode();
        hash = (offerText.hashCode() + (31 * hash)) * 31;
        hash = (31 * (labelList.hashCode() + hash)) + noteList.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        return "OfferItem(id=" + offerId + ", text=" + offerText + ", labels=" + labelList + ", notes=" + noteList + ")";
    }
}
