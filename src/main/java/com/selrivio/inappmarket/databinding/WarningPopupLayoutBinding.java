/*
 * Binds the views of the warning popup layout to typed fields, so callers get direct view
 * references without looking each one up. Callers use inflate, which inflates the layout and
 * passes its root to bind, or they call bind on a view that is already inflated. bind looks up
 * each child by id and builds the binding only when every lookup succeeds; otherwise it throws,
 * naming the missing id. The root view is stored twice, as rootView and as clWarningPopupRoot, so
 * both refer to the same object.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

/**
 * Use the static factory methods to create instances :
 * {@link #inflate(LayoutInflater)}
 * <p>
 * or {@link #inflate(LayoutInflater, ViewGroup, boolean)} (optionally attaching the inflated
 * view to the given parent).
 */
public final class WarningPopupLayoutBinding {
    /**
     * Returned by getRoot; bind passes the same root object for this field and for
     * clWarningPopupRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
  
    @NonNull
    public final View bgWarningView;
  
    @NonNull
    public final TextView btnCancel;
  
    @NonNull
    public final TextView btnProceed;
  
    @NonNull
    public final ConstraintLayout clWarningPopup;
  
    @NonNull
    public final ConstraintLayout clWarningPopupRoot;
  
    @NonNull
    public final View spaceView;
  
    @NonNull
    public final TextView tvWarningMessage;
  
    @NonNull
    public final TextView tvWarningTitle;
  
    private WarningPopupLayoutBinding(@NonNull ConstraintLayout rootView,
        @NonNull View bgWarningView, @NonNull TextView btnCancel, @NonNull TextView btnProceed,
        @NonNull ConstraintLayout clWarningPopup, @NonNull ConstraintLayout clWarningPopupRoot,
        @NonNull View spaceView, @NonNull TextView tvWarningMessage,
        @NonNull TextView tvWarningTitle) {
      this.rootView = rootView;
      this.bgWarningView = bgWarningView;
      this.btnCancel = btnCancel;
      this.btnProceed = btnProceed;
      this.clWarningPopup = clWarningPopup;
      this.clWarningPopupRoot = clWarningPopupRoot;
      this.spaceView = spaceView;
      this.tvWarningMessage = tvWarningMessage;
      this.tvWarningTitle = tvWarningTitle;
    }
  
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }
  
    @NonNull
    public static WarningPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes no parent and false, so the layout is inflated without a parent's layout params and
      // is not attached anywhere.
      return inflate(inflater, null, false);
    }
  
    @NonNull
    public static WarningPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with false and adding the view separately makes inflate return the layout root
      // itself rather than the parent, which bind needs; a non-null parent still supplies layout
      // params.
      View root = inflater.inflate(R.layout.warning_popup_layout, parent, false);
      // If attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  
    @NonNull
    public static WarningPopupLayoutBinding bind(@NonNull View rootView) {
      // Each lookup stores its id first so the exception below can name the missing view.
      int id;
      // Any failed lookup breaks out of this block to the throw below, with id still holding the
      // failed view's id; reaching the return means all seven child lookups succeeded.
      missingId: {
        id = R.id.bgWarningView;
        View bgWarningView = ViewBindings.findChildViewById(rootView, id);
        if (bgWarningView == null) {
          break missingId;
        }
  
        id = R.id.btnCancel;
        TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (btnCancel == null) {
          break missingId;
        }
  
        id = R.id.btnProceed;
        TextView btnProceed = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (btnProceed == null) {
          break missingId;
        }
  
        id = R.id.clWarningPopup;
        ConstraintLayout clWarningPopup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clWarningPopup == null) {
          break missingId;
        }
  
        // The root is not looked up by id; it is cast directly, so a root that is not a
        // ConstraintLayout fails here with ClassCastException instead of the missing-view
        // exception.
        ConstraintLayout clWarningPopupRoot = (ConstraintLayout) rootView;
  
        id = R.id.spaceView;
        View spaceView = ViewBindings.findChildViewById(rootView, id);
        if (spaceView == null) {
          break missingId;
        }
  
        id = R.id.tvWarningMessage;
        TextView tvWarningMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvWarningMessage == null) {
          break missingId;
        }
  
        id = R.id.tvWarningTitle;
        TextView tvWarningTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvWarningTitle == null) {
          break missingId;
        }
  
        return new WarningPopupLayoutBinding((ConstraintLayout) rootView, bgWarningView, btnCancel,
            btnProceed, clWarningPopup, clWarningPopupRoot, spaceView, tvWarningMessage,
            tvWarningTitle);
      }
      // getResourceName turns the numeric id into its full resource name, so the message names the
      // view as declared in the layout.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
