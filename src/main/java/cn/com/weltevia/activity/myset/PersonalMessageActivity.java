/*
 * Shows the logged-in user's profile and lets the user replace their head image. During setup the
 * avatar is loaded from an address keyed by the login user id, and a user-id query is sent; its
 * reply fills the text fields through showData. Tapping the avatar opens a popup whose buttons
 * start the camera or the gallery, and either result goes through the crop screen. The cropped
 * bitmap is then shown, Base64-encoded and uploaded. Both network replies arrive at onResponse,
 * which tells them apart by method name and reloads the avatar after a successful upload.
 */
package cn.com.weltevia.activity.myset;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.lib.log.DebugLog;
import cn.com.weltevia.lib.widget.CircleImageView;
import cn.com.weltevia.utils.ToastUtil;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人信息页面
 */
public class PersonalMessageActivity extends BaseActivity {

    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;

    @InjectView(R.id.iv_user_image)
    CircleImageView userimage;
    private Map<String, Object> useridqueryMaps;
    /**
     * Profile values from the user-id query; replaced only when a reply carries a non-empty
     * result.
     */
    private Map<String, Object> mresult;
    @InjectView(R.id.tv_greeting)
    TextView greeting;

    @InjectView(R.id.tv_user_id)
    TextView userId;
    @InjectView(R.id.tv_name)
    TextView name;
    @InjectView(R.id.tv_sex)
    TextView sex;
    @InjectView(R.id.tv_country)
    TextView country;
    @InjectView(R.id.tv_phone)
    TextView phone;
    @InjectView(R.id.tv_email)
    TextView email;

    /**
     * Created anew on each avatar tap and dismissed by itemsOnClick before the chosen action
     * starts.
     */
    UserImageSelectPicPopupWindow menuWindow;

    // ImageLoader
    ImageLoader imageLoader;
    DisplayImageOptions options;
    private Bitmap bitmap; // 要上传的bitmap
    /**
     * Request codes that let onActivityResult tell the camera, gallery and crop results apart.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CROP = 3;// 结果
    /**
     * The camera writes to this name and the result handler reads the same name back, so both
     * refer to one file in the external storage root.
     */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Assigned only on the camera path, just before cropping; deleted once the crop result
     * arrives.
     */
    private File tempFile;
    /**
     * Built in setupViews and reused by onResponse to reload the avatar after an upload.
     */
    String url;

    //回显
    private String greetings;
    /**
     * Like greetings, these are never assigned here: showData reads into locals of the same names.
     */
    private String sexs;
    private String countrys;
    private String mobilenos;
    private String cusnames;
    private String emails;


    /**
     * The popup is dismissed first whatever was tapped; an id other than the two buttons does
     * nothing more.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    camera(v);
                    break;
                case R.id.btn_pick_photo:
                    gallery(v);
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Content view, view injection and the image loader are all set up before the superclass
     * onCreate runs.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_message_layout);
        ButterKnife.inject(this);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        mresult = new HashMap<String, Object>();
        // This activity is passed in all four argument positions; the reply comes back through
        // onResponse as "useridquery".
        Just.sendSAPUseridqueryRequest(this,this,this,this);
    }

    @Override
    public void setupTitle() {
        titleBackBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTextBar.setText(R.string.user_info);
    }

    @Override
    public void setupViews() {
        // The activity itself is the listener, so an avatar tap reaches onClick below.
        userimage.setOnClickListener(this);
        url = "https://images.example/cpfp-fps/LoadHeadImage.do?id=" + BaseApplication.getInstance().getLogin_user_id();
        // NO_CACHE and NO_STORE make Picasso skip its memory cache on both read and write, so a
        // replaced image is fetched again. RGB_565 uses 2 bytes per pixel instead of 4.
        Picasso.with(PersonalMessageActivity.this).load(url).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565).into(userimage);
    }

    /**
     * A fresh popup is built on every tap and shown at the bottom, centred horizontally, with zero
     * offset.
     */
    @Override
    public void onClick(View v) {
            // 实例化SelectPicPopupWindow
             menuWindow = new UserImageSelectPicPopupWindow(PersonalMessageActivity.this, itemsOnClick);
            // 显示窗口
            menuWindow.showAtLocation(PersonalMessageActivity.this.findViewById(R.id.iv_user_image), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * 上传图片
     */
    public void upload() {
        try {
            // 将bitmap写入BAOS流中
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting. The compressed bytes are then encoded with
            // Base64.DEFAULT, which breaks the output into lines.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            // 将字节转为Base64字符串
            String content = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
            String userId = BaseApplication.getInstance().getLogin_user_id().toString();

            Map<String, String> param = new HashMap<String, String>();
            param.put("userId",userId);
            param.put("content",content);
            // This JSON is only logged; the request receives userId and content as separate
            // arguments.
            Gson gson = new Gson();
            String query2Json = gson.toJson(param);
            Log.e("上传头像",query2Json);
            Just.sendAddOrUpdateHeadImageRequest(this,userId,content,this,this);

        } catch (Exception e) {
            // Any exception during encoding or sending is printed and swallowed, so the caller
            // gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * 选择图片
     *
     * @param v
     */
    public void gallery(View v) {
        // The picked image's Uri comes back under PHOTO_REQUEST_GALLERY.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * 照相
     *
     * @param v
     */
    public void camera(View v) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可用，存储照片文件
        if (hasSdcard()) {

            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME)));
        }

        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    /**
     * 处理拍照和选择图片回调的结果
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the gallery and the camera results are sent through crop; only the crop result
        // updates the image and uploads. A cancelled camera or crop screen does nothing.
        if (requestCode == PHOTO_REQUEST_GALLERY ) {
            // Gallery results are checked only for non-null data, not for resultCode.
            if (data != null) {
                Uri uri = data.getData();
                crop(uri);
            }
        } else if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == RESULT_OK) {
            if (hasSdcard()) {
                // Rebuilt from the same fixed name the camera was told to write to.
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                crop(Uri.fromFile(tempFile));
            } else {
                Toast.makeText(PersonalMessageActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == PHOTO_REQUEST_CROP && resultCode == RESULT_OK) {
            try {
                // The crop screen returns the bitmap itself under "data" because crop set
                // return-data.
                bitmap = data.getParcelableExtra("data");
                userimage.setImageBitmap(bitmap);
                // The delete result is only printed, and any exception in this block is printed
                // too. upload runs afterwards either way.
                boolean delete = tempFile.delete();
                System.out.println("delete = " + delete);
            } catch (Exception e) {
                e.printStackTrace();
            }
            upload();
        }
        // Called for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 对图片进行裁剪处理
     *
     * @param uri
     */
    private void crop(Uri uri) {
        // Requests a square crop, 1:1 at 250 by 250 pixels, returned inline rather than as a file,
        // and answered under PHOTO_REQUEST_CROP.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", true);

        startActivityForResult(intent, PHOTO_REQUEST_CROP);
    }

    private boolean hasSdcard() {
        // True only for MEDIA_MOUNTED, so read-only or removed storage counts as no card.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override public void onResponse(JSONObject response) {
        // method, status and result are inherited fields, read here after the superclass has
        // handled the reply.
        super.onResponse(response);
        if ("AddOrUpdateHeadImage".equals(method)) {
            // Only code "0000" counts as success; any other code gives no toast and no reload.
            if ("0000".equals(status.getCode())) {
                ToastUtil.getInstance().toastInCenter(this, "上传成功！");
                DebugLog.d("====msg======" + status.getMsg());
                Picasso.with(PersonalMessageActivity.this).load(url).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565).into(userimage);
            }
        }else if("useridquery".equals(method)){
            // An empty result leaves both mresult and the displayed fields unchanged.
            if (result.size()!=0) {
                mresult = result;
                showData();
            }
        }
    }
    /**
     *显示数据
     */
    private void showData() {
        // Values are cast to String, so each key must hold a String or be absent.
        String greetings = (String) mresult.get("greeting");
        String sexs = (String) mresult.get("sex");
        System.out.print(sexs+"*****sexs*****************");
        String countrys = (String) mresult.get("country");
        String mobilenos = (String) mresult.get("mobileno");
        String cusnames = (String) mresult.get("cusname");
        String emails = (String) mresult.get("email");
        System.out.print(emails+"emailsemails**************");
        // Sex is mapped before display. "", the text "null" and null give "-", "0" gives 女, and
        // any other value, such as "1", gives 男.
        if("".equals(sexs) || "null".equals(sexs) || sexs==null
                ){
            sexs="-";
        } else {
            if("0".equals(sexs)){
                sexs="女";
            }else{
                sexs="男";
            }

        }
        // The other fields show "-" only for "" or null; the text "null" is displayed as it is.
        greeting.setText("".equals(greetings) || greetings==null ? "-" : greetings);
        // The id shown comes from the application's login state, not from the query result.
        userId.setText(BaseApplication.getInstance().getLogin_user_id());

        name.setText("".equals(cusnames) || cusnames==null ? "-" : cusnames);
        sex.setText(sexs);
        country.setText("".equals(countrys) || countrys==null ? "-" : countrys);
        phone.setText("".equals(mobilenos) || mobilenos==null ? "-" : mobilenos);
        email.setText("".equals(emails) || emails==null ? "-" : emails);
    }
    @Override protected void onResume() {
        // Adds nothing beyond the superclass behaviour.
        super.onResume();
    }
}
