/*
 * Holds one immutable set of look settings for the SDK screens: a Typeface plus int resource ids,
 * each kept in a public final field. Builder starts with a full set of defaults taken from the
 * SDK's own R.color and R.drawable resources. Its setters overwrite single values and return the
 * Builder for chaining, and build copies every current value into a new SDKTheme through the
 * private constructor. Only fourteen of the fifty-one values have a setter, so the rest always
 * keep their Builder default.
 */
package com.selrivio.sdk.entity;

import android.graphics.Typeface;

import com.selrivio.inappmarket.R;

/**
 * The look of the SDK screens: the font, and colour and drawable resource ids. The client app
 * builds it with {@link Builder}; what it leaves unset keeps the default shown in the Builder.
 */
public class SDKTheme {
    /**
     * The same Typeface reference the Builder held. Null is stored as given, since neither the
     * setter nor the constructor checks it.
     */
    public final Typeface fontTypeface;
    /**
     * Colour fields hold R.color resource ids, as their defaults show, not packed ARGB colour
     * values.
     */
    public final int primaryTextColor;
    public final int secondaryTextColor;
    public final int iconBGColor;
    public final int primaryLoaderColor;
    public final int greenTextColor;
    /**
     * Fields like this one hold R.drawable ids instead. The name alone does not tell which kind of
     * resource a value is; only its Builder default does.
     */
    public final int screenBG;
    public final int toolbarBG;
    public final int toolbarBGSmall;
    public final int toolbarTitlePrimaryColor;
    public final int toolbarTitleSecondaryColor;
    public final int btnClose;
    public final int btnStoreClose;
    public final int loaderIcon;
    public final int noNetworkIcon;
    public final int badgeRevealBG;
    public final int listContainerBG;
    public final int listContainerNoteTextColor;
    public final int containerListItemBG;
    public final int containerListItemPrimaryTextColor;
    public final int containerListItemSecondaryTextColor;
    public final int containerListItemPrimaryBtnBG;
    public final int containerListItemPrimaryBtnTextColor;
    public final int containerListItemSecondaryBtnBG;
    public final int containerListItemSecondaryBtnTextColor;
    public final int popupBG;
    public final int popupFG;
    public final int popupPrimaryTextColor;
    public final int popupHighlightTextColor;
    public final int popupBtnBG;
    public final int popupBtnTextColor;
    public final int popupInputBG;
    public final int popupInputTextColor;
    public final int popupInputHintColor;
    public final int popupInputCursorDrawable;
    public final int primaryButtonBG;
    public final int primaryButtonTextColor;
    public final int disabledButtonBG;
    public final int tabSelectedBG;
    public final int tabSelectedTextColor;
    public final int tabDisabledBG;
    public final int tabDisabledTextColor;
    public final int waitingRoomPrimaryCardBG;
    public final int waitingRoomPrimaryCardTextColor;
    public final int waitingRoomPrimaryCardSecondaryTextColor;
    public final int waitingRoomCircleVSBG;
    public final int waitingRoomCircleVSTextColor;
    public final int waitingRoomShareCardBG;
    public final int waitingRoomShareCardTextColor;
    /**
     * Both waiting room share icons are drawable ids with no Builder setter, so they always hold
     * the SDK's own drawables.
     */
    public final int waitingRoomWhatsAppShare;
    public final int waitingRoomOtherShare;

    /**
     * Private, so build is the only way to get a theme. Every field is final, so a new field must
     * also be assigned here or the class does not compile.
     */
    private SDKTheme(Builder b) {
        fontTypeface = b.fontTypeface;
        primaryTextColor = b.primaryTextColor;
        secondaryTextColor = b.secondaryTextColor;
        iconBGColor = b.iconBGColor;
        primaryLoaderColor = b.primaryLoaderColor;
        greenTextColor = b.greenTextColor;
        screenBG = b.screenBG;
        toolbarBG = b.toolbarBG;
        toolbarBGSmall = b.toolbarBGSmall;
        toolbarTitlePrimaryColor = b.toolbarTitlePrimaryColor;
        toolbarTitleSecondaryColor = b.toolbarTitleSecondaryColor;
        btnClose = b.btnClose;
        btnStoreClose = b.btnStoreClose;
        loaderIcon = b.loaderIcon;
        noNetworkIcon = b.noNetworkIcon;
        badgeRevealBG = b.badgeRevealBG;
        listContainerBG = b.listContainerBG;
        listContainerNoteTextColor = b.listContainerNoteTextColor;
        containerListItemBG = b.containerListItemBG;
        containerListItemPrimaryTextColor = b.containerListItemPrimaryTextColor;
        containerListItemSecondaryTextColor = b.containerListItemSecondaryTextColor;
        containerListItemPrimaryBtnBG = b.containerListItemPrimaryBtnBG;
        containerListItemPrimaryBtnTextColor = b.containerListItemPrimaryBtnTextColor;
        containerListItemSecondaryBtnBG = b.containerListItemSecondaryBtnBG;
        containerListItemSecondaryBtnTextColor = b.containerListItemSecondaryBtnTextColor;
        popupBG = b.popupBG;
        popupFG = b.popupFG;
        popupPrimaryTextColor = b.popupPrimaryTextColor;
        popupHighlightTextColor = b.popupHighlightTextColor;
        popupBtnBG = b.popupBtnBG;
        popupBtnTextColor = b.popupBtnTextColor;
        popupInputBG = b.popupInputBG;
        popupInputTextColor = b.popupInputTextColor;
        popupInputHintColor = b.popupInputHintColor;
        popupInputCursorDrawable = b.popupInputCursorDrawable;
        primaryButtonBG = b.primaryButtonBG;
        primaryButtonTextColor = b.primaryButtonTextColor;
        disabledButtonBG = b.disabledButtonBG;
        tabSelectedBG = b.tabSelectedBG;
        tabSelectedTextColor = b.tabSelectedTextColor;
        tabDisabledBG = b.tabDisabledBG;
        tabDisabledTextColor = b.tabDisabledTextColor;
        waitingRoomPrimaryCardBG = b.waitingRoomPrimaryCardBG;
        waitingRoomPrimaryCardTextColor = b.waitingRoomPrimaryCardTextColor;
        waitingRoomPrimaryCardSecondaryTextColor = b.waitingRoomPrimaryCardSecondaryTextColor;
        waitingRoomCircleVSBG = b.waitingRoomCircleVSBG;
        waitingRoomCircleVSTextColor = b.waitingRoomCircleVSTextColor;
        waitingRoomShareCardBG = b.waitingRoomShareCardBG;
        waitingRoomShareCardTextColor = b.waitingRoomShareCardTextColor;
        waitingRoomWhatsAppShare = b.waitingRoomWhatsAppShare;
        waitingRoomOtherShare = b.waitingRoomOtherShare;
    }

    /**
     * A Builder may be reused. Each build call snapshots the current values, so later setter calls
     * only affect themes built after them.
     */
    public static class Builder {
        /**
         * Each default below stays in force until its setter is called. Values that have no setter
         * are fixed to these defaults.
         */
        private Typeface fontTypeface = Typeface.DEFAULT_BOLD;
        private int primaryTextColor = R.color.white;
        private int secondaryTextColor = R.color.text_secondary_muted;
        private int iconBGColor = R.color.white;
        private int primaryLoaderColor = R.color.white;
        private int greenTextColor = R.color.green_v2;
        private int screenBG = R.drawable.bg_app;
        private int toolbarBG = R.drawable.t1_toolbar_bg;
        /**
         * Starts equal to toolbarBG but is a separate value. Neither has a setter, so both stay on
         * the same drawable.
         */
        private int toolbarBGSmall = R.drawable.t1_toolbar_bg;
        private int toolbarTitlePrimaryColor = R.color.white;
        private int toolbarTitleSecondaryColor = R.color.light_white;
        private int btnClose = R.drawable.ic_close_btn;
        /**
         * btnClose and btnStoreClose share a default but are set separately. A client that changes
         * only btnClose keeps the default close drawable for btnStoreClose.
         */
        private int btnStoreClose = R.drawable.ic_close_btn;
        private int loaderIcon = R.drawable.x_draw_classic;
        private int noNetworkIcon = R.drawable.no_network;
        private int badgeRevealBG = R.drawable.badge_gredient_bg;
        private int listContainerBG = R.drawable.popup_card_bg;
        private int listContainerNoteTextColor = R.color.white;
        private int containerListItemBG = R.drawable.rounded_bg_green_yellow_2;
        private int containerListItemPrimaryTextColor = R.color.primary_dark;
        private int containerListItemSecondaryTextColor = R.color.light_black;
        private int containerListItemPrimaryBtnBG = R.drawable.primary_button_bg;
        private int containerListItemPrimaryBtnTextColor = R.color.primary_dark;
        private int containerListItemSecondaryBtnBG = R.drawable.btn_secondary_bg;
        private int containerListItemSecondaryBtnTextColor = R.color.white;
        private int popupBG = R.drawable.popup_bg_;
        private int popupFG = R.drawable.rounded_popup_fg;
        private int popupPrimaryTextColor = R.color.white;
        private int popupHighlightTextColor = R.color.yellow_color;
        /**
         * primary_button_bg is the default for this field, containerListItemPrimaryBtnBG and
         * primaryButtonBG. Only popupBtnBG has a setter, so customising it changes the popup
         * button and leaves the list item and primary buttons on the default.
         */
        private int popupBtnBG = R.drawable.primary_button_bg;
        private int popupBtnTextColor = R.color.primary_dark;
        private int popupInputBG = R.drawable.t1_rounded_transparent_grey_stroke;
        private int popupInputTextColor = R.color.white;
        private int popupInputHintColor = R.color.text_secondary_muted;
        /**
         * This is a drawable id even though it sits among the popup input colours.
         */
        private int popupInputCursorDrawable = R.drawable.t1_rounded_fg_small_sortit;
        private int primaryButtonBG = R.drawable.primary_button_bg;
        private int primaryButtonTextColor = R.color.primary_dark;
        private int disabledButtonBG = R.drawable.t1_rounded_bg_disbaled_sortit;
        private int tabSelectedBG = R.drawable.stat_level_tab_selected;
        private int tabSelectedTextColor = R.color.white;
        private int tabDisabledBG = R.drawable.stat_column_track;
        private int tabDisabledTextColor = R.color.light_white;
        private int waitingRoomPrimaryCardBG = R.drawable.player_card_bg;
        private int waitingRoomPrimaryCardTextColor = R.color.white;
        private int waitingRoomPrimaryCardSecondaryTextColor = R.color.light_white;
        private int waitingRoomCircleVSBG = R.drawable.circle_green;
        private int waitingRoomCircleVSTextColor = R.color.white;
        private int waitingRoomShareCardBG = R.drawable.popup_card_bg;
        private int waitingRoomShareCardTextColor = R.color.white;
        private int waitingRoomWhatsAppShare = R.drawable.ic_whatsapp;
        private int waitingRoomOtherShare = R.drawable.ic_settings_share;

        /**
         * Setters store the value unchanged, with no range check, so an id of 0 or a raw colour
         * passed in place of a resource id is kept as is. Each returns this so calls can chain, as
         * in new Builder().primaryTextColor(textId).popupBG(bgId).build().
         */
        public Builder fontTypeface(Typeface value) { fontTypeface = value; return this; }
        public Builder primaryTextColor(int value) { primaryTextColor = value; return this; }
        public Builder secondaryTextColor(int value) { secondaryTextColor = value; return this; }
        public Builder iconBGColor(int value) { iconBGColor = value; return this; }
        /**
         * Sets only btnClose. btnStoreClose has its own setter below.
         */
        public Builder btnClose(int value) { btnClose = value; return this; }
        public Builder btnStoreClose(int value) { btnStoreClose = value; return this; }
        public Builder loaderIcon(int value) { loaderIcon = value; return this; }
        public Builder noNetworkIcon(int value) { noNetworkIcon = value; return this; }
        public Builder badgeRevealBG(int value) { badgeRevealBG = value; return this; }
        public Builder containerListItemBG(int value) { containerListItemBG = value; return this; }
        public Builder popupBG(int value) { popupBG = value; return this; }
        public Builder popupFG(int value) { popupFG = value; return this; }
        /**
         * Sets only the popup button background. The primary and list item buttons keep their own
         * values.
         */
        public Builder popupBtnBG(int value) { popupBtnBG = value; return this; }
        public Builder popupBtnTextColor(int value) { popupBtnTextColor = value; return this; }

        /**
         * Returns a new SDKTheme on every call. Two builds with no setter call between them give
         * equal values in distinct objects.
         */
        public SDKTheme build() {
            return new SDKTheme(this);
        }
    }
}
