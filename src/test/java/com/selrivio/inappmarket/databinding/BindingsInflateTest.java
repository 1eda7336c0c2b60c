package com.selrivio.inappmarket.databinding;

import android.app.Activity;
import android.view.LayoutInflater;

import com.selrivio.inappmarket.R;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each binding inflates its own layout and finds every view it binds there. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
  @Test
  public void everyBindingBindsItsLayout() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    activity.setTheme(R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(activity);
    List<Function<LayoutInflater, Object>> bindings = Arrays.asList(
        ActivityBadgeDataListBinding::inflate, AvatarSelectionViewBinding::inflate,
        BadgeCategoryRowBinding::inflate, BadgeRowBinding::inflate, BadgeWhatsNewBinding::inflate,
        ChatEmojiRowBinding::inflate, ChatTextRowBinding::inflate, EmojiChatPopupBinding::inflate,
        FbFriendRowBinding::inflate, FriendRowBinding::inflate, FriendsListRoomViewBinding::inflate,
        FriendsSearchViewBinding::inflate, GameFriendsViewBinding::inflate, GntSmallTemplateViewBinding::inflate,
        GuestLoginOptionPopupBinding::inflate,
        HorizontalListItemLoaderBinding::inflate, InvitationInboxViewBinding::inflate,
        InvitationRowBinding::inflate, LeaderBoardViewBinding::inflate,
        ProfileImageSelectionViewBinding::inflate, ProfileImgRowBinding::inflate,
        RecentPlayerRowBinding::inflate, RecentPlayersViewBinding::inflate,
        WarningPopupLayoutBinding::inflate, databinding.ActivityDashboardBinding::inflate,
        databinding.NativeAdPopupBinding::inflate, databinding.SettingsPopupBinding::inflate,
        databinding.InvitationSnackbarBinding::inflate);
    // bind throws (missing id, wrong view class) for the first binding whose layout does not fit
    for (Function<LayoutInflater, Object> inflate : bindings) {
      inflate.apply(inflater);
    }
  }
}
