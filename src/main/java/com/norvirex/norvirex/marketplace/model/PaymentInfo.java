/*
 * Describes a seller's payment-plan card: header, description and button text, a paid-seller flag,
 * activation and expiry dates, a posts-left value and a list of PlanDetail prices. Each of the two
 * classes pairs a Parcel constructor with a writeToParcel that move their fields in identical
 * order. The outer class parcels its planDetails list element by element through
 * PlanDetail.CREATOR, so that creator is needed for a PaymentInfo to unparcel.
 */
package com.norvirex.norvirex.marketplace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The payment info of the insights screens, read from the API's JSON by Gson.
 */
public class PaymentInfo implements Parcelable {
    /** A price of the seller plan: the amount and the period it is for. */
    public static class PlanDetail implements Parcelable {
        @SerializedName("plan_price")
        @Expose
        private String planPrice;
        @SerializedName("plan_type")
        @Expose
        private String planType;

        /**
         * Reads planPrice and then planType, the same order writeToParcel writes them. Both are
         * strings, so swapping the order in only one method would exchange them without any error.
         */
        protected PlanDetail(Parcel in) {
            planPrice = in.readString();
            planType = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(planPrice);
            dest.writeString(planType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used when a PlanDetail is unparcelled on its own, and by PaymentInfo's
         * createTypedArrayList for each element of planDetails.
         */
        public static final Creator<PlanDetail> CREATOR = new Creator<PlanDetail>() {
            @Override
            public PlanDetail createFromParcel(Parcel in) {
                return new PlanDetail(in);
            }

            @Override
            public PlanDetail[] newArray(int size) {
                return new PlanDetail[size];
            }
        };

        public String getPlanPrice() {
            return planPrice;
        }

        public String getPlanType() {
            return planType;
        }
    }

    @SerializedName("button_text")
    @Expose
    private String buttonText;
    @SerializedName("card_description")
    @Expose
    private String cardDescription;
    @SerializedName("card_header")
    @Expose
    private String cardHeader;
    /**
     * Raw int from the JSON; isPaidSeller() returns it unchanged rather than as a boolean.
     */
    @SerializedName("is_paid_seller")
    @Expose
    private int isPaidSeller;
    @SerializedName("plan_activated_date")
    @Expose
    private String planActivatedDate;
    /**
     * Declared as a List, but the Parcel constructor replaces it with an ArrayList, or with null
     * if a null list was written.
     */
    @SerializedName("plan_details")
    @Expose
    private List<PlanDetail> planDetails = new ArrayList<>();
    @SerializedName("plan_expiry_date")
    @Expose
    private String planExpiryDate;
    /**
     * Kept as a string; nothing in this class converts it to a number.
     */
    @SerializedName("post_left")
    @Expose
    private String postLeft;

    /**
     * Positional read that matches writeToParcel: the int comes fourth and the typed list sixth.
     * Inserting a field therefore means changing both methods at the same position.
     */
    protected PaymentInfo(Parcel in) {
        buttonText = in.readString();
        cardDescription = in.readString();
        cardHeader = in.readString();
        isPaidSeller = in.readInt();
        planActivatedDate = in.readString();
        planDetails = in.createTypedArrayList(PlanDetail.CREATOR);
        planExpiryDate = in.readString();
        postLeft = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buttonText);
        dest.writeString(cardDescription);
        dest.writeString(cardHeader);
        dest.writeInt(isPaidSeller);
        dest.writeString(planActivatedDate);
        dest.writeTypedList(planDetails);
        dest.writeString(planExpiryDate);
        dest.writeString(postLeft);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel in) {
            return new PaymentInfo(in);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };

    /**
     * The public no-argument constructor lets Gson build the object with planDetails starting as
     * an empty list.
     */
    public PaymentInfo() {
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getCardDescription() {
        return cardDescription;
    }

    public String getCardHeader() {
        return cardHeader;
    }

    public int isPaidSeller() {
        return isPaidSeller;
    }

    public String getPlanActivatedDate() {
        return planActivatedDate;
    }

    public List<PlanDetail> getPlanDetails() {
        return planDetails;
    }

    public String getPlanExpiryDate() {
        return planExpiryDate;
    }

    public String getPostLeft() {
        return postLeft;
    }
}
