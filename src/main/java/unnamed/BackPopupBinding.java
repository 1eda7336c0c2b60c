/*
 * Inflates or binds the back popup layout and checks that each of its four required child views
 * exists, throwing with the missing view's resource name if one is absent. Both inflate overloads
 * end in bind, and the one-argument form inflates without a parent. bind tries the views in a
 * fixed order inside a labeled block, so the exception names only the first one absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.back_popup, the popup that asks before leaving a game: a message
 * and two options on a card. bind fills every field or throws.
 */
public final class BackPopupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView content;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView optionOneBtn;

  @NonNull
  public final TextView optionTwoBtn;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private BackPopupBinding(@NonNull ConstraintLayout rootView, @NonNull CardView content,
      @NonNull TextView messageText, @NonNull TextView optionOneBtn,
      @NonNull TextView optionTwoBtn) {
    this.rootView = rootView;
    this.content = content;
    this.messageText = messageText;
    this.optionOneBtn = optionOneBtn;
    this.optionTwoBtn = optionTwoBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand afterwards, so the result is
    // always the layout's own root rather than parent. Passing attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.back_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup so that after a break it still holds the id that failed.
    // Reaching the return means all four views were found.
    missingId: {
      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.optionOneBtn;
      TextView optionOneBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionOneBtn == null) {
        break missingId;
      }

      id = R.id.optionTwoBtn;
      TextView optionTwoBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionTwoBtn == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a root of another type throws a
      // ClassCastException here.
      return new BackPopupBinding((ConstraintLayout) rootView, content, messageText, optionOneBtn,
          optionTwoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
