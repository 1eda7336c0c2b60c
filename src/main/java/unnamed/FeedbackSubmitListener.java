package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrivio.tictactoe.model.Callback;
import com.selrivio.tictactoe.model.FeedbackData;

/**
 * The rate popup's feedback "Submit": an empty feedback is not sent; otherwise the feedback, with
 * the typed email or else the signed-in user's, is saved (DispatchRunnable3 kind 3) and the popup
 * closes through the callback.
 */
public final class FeedbackSubmitListener implements View.OnClickListener {
    public final TextView view;
    public final Context context;
    public final EditText feedback;
    public final String userEmail;
    public final EditText email;
    public final Callback callback;

    public FeedbackSubmitListener(TextView view, Context context, EditText feedback, String userEmail, EditText email, Callback callback) {
        this.view = view;
        this.context = context;
        this.feedback = feedback;
        this.userEmail = userEmail;
        this.email = email;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        String text = feedback.getText().toString().trim();
        if (text.isEmpty()) return;
        String typed = email.getText().toString().trim();
        new DispatchRunnable3(new FeedbackData(typed.isEmpty() ? userEmail : typed, text), 3).run();
        callback.call();
    }
}
