/*
 * Holds shared view helpers. They fill a sex icon and a computed age into an included layout, pick
 * the default avatar by sex, and open a user's photo in the web view screen.
 */
package com.quavivan.sheng.util;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavivan.sheng.R;
import com.quavivan.sheng.activity.WebViewActivity;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.model.UserPhotoDo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MCUtil {

    /**
     * Fills img_sex and text_age (layout include_sex_age) inside layoutSex. Sex 1 is male. An
     * unreadable birth leaves the age empty.
     */
    public static void setUserSexAndAge(LinearLayout layoutSex, String birth, int sex) {
        ((ImageView) layoutSex.findViewById(R.id.img_sex)).setImageResource(sex == 1 ? R.drawable.icon_sex_male : R.drawable.icon_sex_female);
        TextView textAge = (TextView) layoutSex.findViewById(R.id.text_age);
        try {
            Calendar born = Calendar.getInstance();
            // Locale.US keeps date parsing independent of the device language. A null or malformed
            // birth throws here and ends in the catch.
            born.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birth));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            // Month*100+day orders dates within one year, so the age drops by one before the
            // birthday. MONTH is 0-based on both sides, so the comparison still holds. Example:
            // born 2000-06-15 and today 2024-03-01 gives 24, and 201 < 515 makes it 23.
            if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }
            textAge.setText(String.valueOf(age));
        } catch (Exception e) {
            textAge.setText("");
        }
    }

    public static int getDefaultHead(int sex) {
        return sex == 1 ? R.drawable.default_head_male : R.drawable.default_head_female;
    }

    /**
     * Opens the tapped photo in WebViewActivity.
     */
    public static void enterUserPhotosInfo(Activity activity, UserModel user, int index, List<UserPhotoDo> photos) {
        // index must be a valid position in photos; user supplies only the nick passed to launch.
        WebViewActivity.launch(activity, photos.get(index).getSrcPic(), user.getNick());
    }
}
