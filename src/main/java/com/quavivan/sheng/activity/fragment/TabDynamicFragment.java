/*
 * Drives the dynamic tab. initViews shows the edit button, an online badge for users whose sex is
 * not 1, and the user's round head image, then places a NewDynamicFragment in the
 * viewpager_dynamic container. Clicks reach onclick, which opens a three-button post-type dialog,
 * toggles the host's drawer, or drops a tab popup under the title while dimming the window.
 * takePhoto and pickPhoto start the camera or gallery for a result, which onActivityResult and
 * handleImageResult turn into a file path before opening PostPicTextActivity for image files.
 * imageUri carries that flow's state, including across instance saves.
 */
package com.quavivan.sheng.activity.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.quavivan.sheng.R;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.BaseActivity;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.activity.PostPicTextActivity;
import com.quavivan.sheng.util.MCUtil;
import com.quavivan.sheng.util.PropertiesUtil;
import com.quavivan.sheng.util.glide.GlideCircleTransform;
import com.quavivan.sheng.util.glide.GlideImageUtil;

/**
 * Description:动态界面
 * <p/>
 **/
public class TabDynamicFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.more)
    TextView more;
    @Bind(R.id.tv_tab_dynamic_title)
    TextView titleTv;
    @Bind(R.id.layout_title_middle)
    LinearLayout layout_title_middle;
    @Bind(R.id.main_title_arrow)
    ImageView main_title_arrow;
    @Bind(R.id.viewpager_dynamic)
    LinearLayout viewpager_dynamic;
    @Bind(R.id.dynamic_head_image)
    ImageView dynamic_head_image;

    @Bind(R.id.icon_dynamic_linestatus)
    TextView icon_dynamic_linestatus;

    /**
     * Request codes for the camera and gallery results.
     */
    private final int cameraRequestCode = 1;
    private final int pickRequestCode = 2;
    /**
     * Holds either the empty MediaStore row that takePhoto inserted or the Uri returned by the
     * gallery. handleImageResult queries whichever one is current.
     */
    private Uri imageUri;
    private String imagePath;

    public BaseActivity activity;
    public MainActivity mainActivity;

    /**
     * A value of 0 selects the offline drawable, and any other value selects the online drawable.
     */
    public int onlineStatus;
    NewDynamicFragment newDynamicFragment;

    /**
     * Starts at 1 and is re-read from PropertiesUtil on each setOnlineStatus call. When it is 1,
     * the badge is hidden.
     */
    private int chatFreeSwitch=1;

    public TabDynamicFragment() {
        super(R.layout.fragment_tab_dynamic);
    }

    @Override
    protected void initViews() {
        more.setBackgroundResource(R.drawable.dynamic_edit_selector);
        more.setVisibility(View.VISIBLE);
        // The same getActivity() result is cast to both BaseActivity and MainActivity, so the host must be a
        // MainActivity that is also a BaseActivity.
        activity=((BaseActivity)getActivity());
        mainActivity=((MainActivity)getActivity());
        // Only users whose sex is not 1 get the badge. Here it is made visible without consulting
        // chatFreeSwitch, while setOnlineStatus may hide it again.
        if(UserManager.getUser().getSex()!=1){
            icon_dynamic_linestatus.setVisibility(View.VISIBLE);
            if(onlineStatus==0){
                icon_dynamic_linestatus.setBackgroundResource(R.drawable.icon_head_outline);
            }else{
                icon_dynamic_linestatus.setBackgroundResource(R.drawable.icon_head_online);
            }
        }
        GlideImageUtil.setPhotoFast(activity, GlideCircleTransform.getInstance(activity),
                UserManager.getUser().getFace(), dynamic_head_image, MCUtil.getDefaultHead(UserManager.getUser().getSex()));

        // Each initViews call creates a fresh child fragment and replaces whatever the container
        // held, so views are never stacked.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        newDynamicFragment=new NewDynamicFragment();
        newDynamicFragment.setType(3);
        transaction.replace(R.id.viewpager_dynamic, newDynamicFragment);
        transaction.commit();


    }

    @Override
    protected void onViewsReady() {

    }

    @Override
    protected void onShow() {
    }

    @Override
    protected void onHide() {
    }

    @Override
    public void onResume() {
        super.onResume();
       }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    /**
     * The annotation lists the same three ids that the binder wires.
     */
    @OnClick({R.id.more, R.id.layout_title_middle,R.id.dynamic_head_image})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.more://跳转到写动态界面
                showReleaseDialog();
                break;
            case R.id.dynamic_head_image:
                mainActivity.toggleDrawer(true);
                break;
            case R.id.layout_title_middle:
                showTitlePopup(titleTv.getText().toString());
                // The arrow flips and the activity window's alpha drops to 0.5 to dim it. Nothing
                // in onclick restores the alpha.
                main_title_arrow.setBackgroundResource(R.drawable.main_title_top);

                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.5f;
                getActivity().getWindow().setAttributes(lp);
                break;
        }
    }

    private void showReleaseDialog(){
        // The dialog is shown before its window is configured. Because setContentView comes after
        // show(), the custom layout replaces the content that show() installed.
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.mycustom_dialog)).create();
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // With zero decor padding and a MATCH_PARENT width, the dialog spans the full screen
        // width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_release_select);
        Button btnTuwen=(Button)window.findViewById(R.id.btn_tuwen);
        Button btnShipin=(Button)window.findViewById(R.id.btn_shipin);

        Button btnYuyin=(Button)window.findViewById(R.id.btn_yuyin);
        // Each button gets its own listener object that holds this fragment and the dialog.
        btnTuwen.setOnClickListener(new TextPostClickListener(this,dialog));
        btnShipin.setOnClickListener(new VideoPostClickListener(this,dialog));
        btnYuyin.setOnClickListener(new VoicePostClickListener(this,dialog));
    }

    /**
     * Description:发表个人说说
     */
    final void showPhotoDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.mycustom_dialog)).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Unlike the release dialog, this dialog sits at the bottom, and no setCancelable call is
        // made.
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_user_photo);
        //拍照
        RelativeLayout rl_takephoto = (RelativeLayout) window.findViewById(R.id.rl_takephoto);
        //从相册中选取
        RelativeLayout rl_pickphoto = (RelativeLayout) window.findViewById(R.id.rl_pickphoto);
        //取消
        RelativeLayout rl_cancle = (RelativeLayout) window.findViewById(R.id.rl_cancle_photo);

        rl_takephoto.setOnClickListener(new TakePhotoClickListener(this, dialog));

        rl_pickphoto.setOnClickListener(new PickPhotoClickListener(this, dialog));

        rl_cancle.setOnClickListener(new CancelPhotoClickListener(this,dialog));
    }

    /**
     * Description:拍照
     */
    final void takePhoto() {
        // The camera is only launched when external storage reports MEDIA_MOUNTED. Otherwise a
        // toast is shown and imageUri keeps its old value.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //指定文件路径
            ContentValues values = new ContentValues();
            // Inserting an empty row produces a content Uri. The camera writes to it through
            // EXTRA_OUTPUT, and imageUri is kept so the result handler can query it.
            imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            // Because this is the fragment's startActivityForResult, the result comes back to this
            // fragment's onActivityResult with code 1.
            startActivityForResult(intent, cameraRequestCode);

        } else {
            Toast.makeText(getActivity(), "内存卡不存在", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Description:从相册中选取
     */
    final void pickPhoto() {
        Intent intent = new Intent();
        // 开启Pictures画面Type设定为image
        intent.setType("image/*");
        // 使用Intent.ACTION_PICK这个Action
        intent.setAction(Intent.ACTION_PICK);
        // The chosen image's Uri comes back in data.getData(), which handleImageResult reads for
        // request code 2.
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 取得相片后返回本画面
        startActivityForResult(intent, pickRequestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera's target survives the process being killed while the camera is open.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads, so a Uri from before a restart is restored.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", "onActivityResult===============" + requestCode);
        // Other cancelled or failed results are ignored; imageUri and imagePath keep their earlier
        // values. A cancelled camera leaves the empty row that takePhoto inserted, so it goes.
        if (resultCode == Activity.RESULT_OK) {
            handleImageResult(requestCode, data);
        } else if (requestCode == cameraRequestCode && imageUri != null) {
            getActivity().getContentResolver().delete(imageUri, null, null);
        }
    }

    /**
     * Description:处理拍照和从相册中选取得到的返回值
     */
    private void handleImageResult(int requestCode, Intent data) {
        // A gallery result replaces imageUri with the returned Uri. A camera result keeps the Uri
        // that takePhoto inserted. A missing Intent or Uri shows a toast and stops.
        if (requestCode == pickRequestCode) {
            Log.d("TAG", "拍照===============");
            if (data == null) {
                Toast.makeText(getActivity(), "选择图片文件出错", Toast.LENGTH_SHORT).show();
                return;
            }
            imageUri = data.getData();
            if (imageUri == null) {
                Toast.makeText(getActivity(), "选择图片文件出错", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // The DATA column gives the file path behind the content Uri. If the cursor is null,
        // imagePath keeps its previous value.
        Cursor cursor = getActivity().managedQuery(imageUri, projection, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
            cursor.moveToFirst();
            imagePath = cursor.getString(columnIndex);
            try {
                // The cursor is closed only when the parsed SDK level is below 14. Otherwise it is
                // left to the activity's management. A parse failure is printed and does not
                // affect the path already read.
                if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The extension check is case-sensitive and matches only exact forms. For example, "a.JPG"
        // passes, "a.Jpg" fails, and a null path also falls through to the error toast.
        if (imagePath != null && (imagePath.endsWith(".png") || imagePath.endsWith(".PNG") || imagePath.endsWith(".jpg")
                || imagePath.endsWith(".JPG") || imagePath.endsWith(".jpeg") || imagePath.endsWith(".JPEG"))) {
            Intent intent = new Intent(getActivity(), PostPicTextActivity.class);
            intent.putExtra("path", imagePath);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "选择图片文件不正确", Toast.LENGTH_SHORT).show();
        }
    }
    public void showGuideDialog(){
        // This dialog is built on the activity field rather than getActivity(), so initViews must
        // have run first.
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.mycustom_dialog)).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.TOP|Gravity.RIGHT);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_dynamic_gudie);
        ImageView imageView=(ImageView)window.findViewById(R.id.img_guide);
        imageView.setOnClickListener(new GuideClickListener(this,dialog));
    }

    /**
     * popupView and popupWindow are created once and reused. The tab views below are looked up
     * again from popupView on every call.
     */
    PopupWindow popupWindow=null;
    private View popupView = null;
    TextView hotTab;
    TextView newsTab;
    TextView attendTab;
    LinearLayout outsideLayout;

    /**
     * 这里是设置tab点击动态效果
     */
    private void showTitlePopup(String selectedTab) {
        if (popupView == null) {
            popupView = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_popwindow_show, null);
        }

        hotTab = (TextView) popupView.findViewById(R.id.dynamic_hot);
        newsTab = (TextView) popupView.findViewById(R.id.dynamic_news);
        attendTab = (TextView) popupView.findViewById(R.id.dynamic_attend);
        outsideLayout = (LinearLayout) popupView.findViewById(R.id.ll_outside);
        // The current title text is compared with three fixed labels. The matching tab turns
        // #FF7170 and the others turn #999999. Any other text leaves the colors from the previous
        // call.
        switch (selectedTab) {
            case "推荐":
                hotTab.setTextColor(Color.parseColor("#FF7170"));
                newsTab.setTextColor(Color.parseColor("#999999"));
                attendTab.setTextColor(Color.parseColor("#999999"));
                break;
            case "最新":
                hotTab.setTextColor(Color.parseColor("#999999"));
                newsTab.setTextColor(Color.parseColor("#FF7170"));
                attendTab.setTextColor(Color.parseColor("#999999"));
                break;
            case "关注":
                hotTab.setTextColor(Color.parseColor("#999999"));
                newsTab.setTextColor(Color.parseColor("#999999"));
                attendTab.setTextColor(Color.parseColor("#FF7170"));
                break;
        }

        hotTab.setOnClickListener(popupClickListener);
        newsTab.setOnClickListener(popupClickListener);
        attendTab.setOnClickListener(popupClickListener);
        outsideLayout.setOnClickListener(popupClickListener);
        if (popupWindow == null) {
            // Passing true makes the popup focusable. A background drawable is set so that touches
            // outside the popup dismiss it.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setAnimationStyle(R.style.popup_up_to_down);
        }
        // Showing the popup only when it is not already visible avoids a second showAsDropDown on
        // an open popup.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(layout_title_middle, 0, 0);
        }
        // A new dismiss listener is set on every call and replaces the previous one.
        popupWindow.setOnDismissListener(new PopupDismissListener2(this));
    }

    /**
     * One listener instance, built with this fragment during field initialization, serves all four
     * popup views.
     */
    View.OnClickListener popupClickListener = new PopupItemClickListener(this);

    /**
     * The status is always stored, but the badge is only updated while the view is bound. For
     * example, with status 0, sex 2 and switch 1, the badge is hidden and given the outline
     * drawable. With a switch other than 1, its visibility is left as it was.
     */
    public void setOnlineStatus(int status) {
        onlineStatus=status;
        if(icon_dynamic_linestatus!=null){
            if(UserManager.getUser().getSex()!=1){
                chatFreeSwitch= PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
                if(chatFreeSwitch==1){
                    icon_dynamic_linestatus.setVisibility(View.GONE);
                }
                if(status==0){
                    icon_dynamic_linestatus.setBackgroundResource(R.drawable.icon_head_outline);
                }else{
                    icon_dynamic_linestatus.setBackgroundResource(R.drawable.icon_head_online);
                }
            }
        }
    }

    /**
     * Repeats the head-image load from initViews with the current user's face and sex-based
     * default. It relies on the activity field that initViews set.
     */
    public void refreshHeadImage(){
        GlideImageUtil.setPhotoFast(activity, GlideCircleTransform.getInstance(activity),
                UserManager.getUser().getFace(), dynamic_head_image, MCUtil.getDefaultHead(UserManager.getUser().getSex()));
    }
}
