package unnamed;

import android.app.Activity;
import android.view.View;

public class FeedbackClickListener implements View.OnClickListener {

    public final MineFragment host;

    public FeedbackClickListener(MineFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // A click counted as repeated by isRepeatedClick for this view id does nothing. Otherwise
        // the event is logged and the feedback email is sent using the host activity.
        if (!AppUtils2.isRepeatedClick(view.getId())) {
            CommonUtils.logFirebaseEvent("me_to_feedback");
            AppUtils.sendFeedbackEmail((Activity) host.getActivity());
        }
    }
}
