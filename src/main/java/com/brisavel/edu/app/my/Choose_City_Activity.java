/*
 * Three-level region picker: the list shows the children of parent id city_id, loaded from the
 * server as a JSON array, and tag_city marks the level being picked (0, 1 or 2). Tapping an item
 * records that level's name and id, updates the header labels, and reloads with the chosen id as
 * parent. At the third level it instead uploads the area id with the cached user id and closes on
 * success. Tapping a header label re-picks that level. When launched with which_jump 1, a right
 * header entry stores region name "全国" with an empty id. Both requests share one tag, so onDestroy
 * cancels whatever is in flight.
 */
package com.brisavel.edu.app.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.my.bean.Region_Bean;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Choose_City_Activity extends Activity implements View.OnClickListener {

    private ImageView back_iv;
    private TextView title_tv;
    private TextView tv_Select_Province;
    private TextView tv_Select_City;
    private TextView tv_Select_Area;
    private ListView lv_City_List;
    /**
     * Replaced by every load and indexed by click position, so it must match what the list
     * currently shows.
     */
    private List<Region_Bean> list_Region;
    private RegionAdapter mAdapter;
    /**
     * Used as the parentId of the next load rather than only as a city id; its initial 0 loads the
     * top level.
     */
    private int city_id;
    private int province_id;
    private int area_id;
    private String province;
    private String city;
    private String area;
    private String location_city;
    /**
     * Increases by one after each item click; header clicks and a failed upload set it back to a
     * level.
     */
    private int tag_city;
    /**
     * Read from the launching intent, defaulting to 0; only 1 shows the right header entry.
     */
    private int which_jump;
    private TextView tv_Right;
    private String selected_city = "";
    private ICacheUser cacheUser;

    private static String TAG = "com.brisavel.edu.app.my.Choose_City_Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        cacheUser = new MmkvCache();
        which_jump = getIntent().getIntExtra("which_jump", 0);
        initView();
        // The first load runs with city_id 0, the same request a tap on the province label
        // repeats.
        loadData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Both requests carry "LOAD_DATA_URL", so this single call cancels either one.
        OkGo.getInstance().cancelTag("LOAD_DATA_URL");
        super.onDestroy();
    }

    private void setListener() {
        lv_City_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (tag_city == 0) {
                    province = list_Region.get(position).getName();

                    tv_Select_Province.setText(province);
                    tv_Select_Area.setText("");
                    tv_Select_City.setText("- " + "请选择");

                    province_id = list_Region.get(position).getId();
                    tv_Select_City.setVisibility(View.VISIBLE);
                    tv_Select_Area.setVisibility(View.GONE);
                    // Setting the parent to the chosen province makes the next load list its
                    // children; the third label stays hidden until one of them is picked.
                    city_id = province_id;
                    loadData();
                } else if (tag_city == 1) {

                    city = list_Region.get(position).getName();

                    tv_Select_Province.setText(province);
                    tv_Select_City.setText("- " + city);
                    tv_Select_Area.setText("- " + "请选择");

                    // city_id now holds the chosen city, so the next load lists its areas, and the
                    // area label reload later depends on this value.
                    city_id = list_Region.get(position).getId();
                    tv_Select_Area.setVisibility(View.VISIBLE);
                    loadData();
                } else if (tag_city == 2) {
                    area = list_Region.get(position).getName();

                    tv_Select_Province.setText(province);
                    tv_Select_City.setText("- " + city);
                    tv_Select_Area.setText("- " + area);

                    area_id = list_Region.get(position).getId();
                    // Built as city and area joined by "-", e.g. "A" and "B" give "A-B".
                    selected_city = city + "-" + area;
                    selectFinish();
                }
                // Runs after every branch: province 0→1, city 1→2, area 2→3. At 3 no branch
                // matches, so further taps do nothing until a header label or a failed upload
                // resets the level.
                tag_city++;
            }
        });
    }

    /**
     * 选择完区域，上传选择的地区id
     */
    private void selectFinish() {
        postRegion();
    }

    private final String urlNet = "/phone/phoneRegion/regionTreeJson.do";
    private final String updateRegion = "/phone/student/updateRegion.do";

    /**
     * 上传选择的地区id
     */
    private void postRegion() {
        ICacheUser user = new MmkvCache();
        Map<String, String> map = new HashMap<>();
        // Both ids are sent as strings, e.g. area_id 42 becomes "42".
        map.put("regionId", "" + area_id);
        map.put("studentId", "" + user.getUserId());

        OkGo.<String>get("http://app.example/musicProject" + updateRegion)
                .params(map)
                .tag("LOAD_DATA_URL")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only the region name is set on the cached user before closing.
                        new MmkvCache().getUser().setRegionName(area);
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Dropping back to level 2 lets a second tap on an area retry the upload,
                        // since the list still shows areas.
                        tag_city = 2;
                        Toast.makeText(Choose_City_Activity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void initView() {
        back_iv = (ImageView) findViewById(R.id.back_iv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText("选择所在地区");
        back_iv.setOnClickListener(this);

        tv_Select_Province = (TextView) findViewById(R.id.tv_center_select_province);
        tv_Select_City = (TextView) findViewById(R.id.tv_center_select_city);
        tv_Select_Area = (TextView) findViewById(R.id.tv_center_select_area);
        //分享
        TextView tv_share = (TextView) findViewById(R.id.tv_header_share);
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicMethod_Share.UMengContent("", Choose_City_Activity.this, "艺术素质测评", 2);
            }
        });
        //跳转
        if (which_jump == 1) {
            tv_Right = (TextView) findViewById(R.id.tv_header_district);
            tv_Right.setText("全国");
            tv_Right.setVisibility(View.VISIBLE);
            tv_Right.setOnClickListener(this);
        }

        lv_City_List = (ListView) findViewById(R.id.lv_center_city_region);

        tv_Select_Province.setOnClickListener(this);
        tv_Select_City.setOnClickListener(this);
        tv_Select_Area.setOnClickListener(this);
    }

    public void loadData() {
        // Emptying the list during the request keeps items of the previous level from being
        // clicked against the new tag_city.
        lv_City_List.setAdapter(null);
        Map<String, String> map = new HashMap<>();
        map.put("parentId", "" + city_id);

        OkGo.<String>get("http://app.example/musicProject" + urlNet)
                .params(map)
                .tag("LOAD_DATA_URL")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        // The body must be a JSON array of Region_Bean. On error, nothing is
                        // parsed and the list stays empty.
                        list_Region = gson.fromJson(response.body(), new TypeToken<List<Region_Bean>>() {
                        }.getType());
                        setAdapter();
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void setAdapter() {
        // Each load builds a fresh adapter around the new list.
        mAdapter = new RegionAdapter(Choose_City_Activity.this, list_Region);
        mAdapter.notifyDataSetChanged();
        lv_City_List.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_center_select_province:
                tv_Select_Province.setText("请选择");
                tv_Select_City.setText("");
                tv_Select_Area.setText("");

                // A parent of 0 and level 0 restart the picker from the top list.
                city_id = 0;
                tag_city = 0;
                loadData();
                break;
            case R.id.tv_center_select_city:
                tv_Select_Province.setText(province);
                tv_Select_City.setText("- " + "请选择");
                tv_Select_Area.setText("");
                tv_Select_Area.setVisibility(View.GONE);

                // Reloads the remembered province's children and hides the area label, as a
                // province tap does.
                tag_city = 1;
                city_id = province_id;
                loadData();
            break;
            case R.id.tv_center_select_area:
                tv_Select_Province.setText(province);
                tv_Select_City.setText("- " + city);
                tv_Select_Area.setText("- " + "请选择");

                // city_id is left as is, so this reloads the areas of the last chosen city.
                tag_city = 2;
                loadData();
            break;
            case R.id.tv_header_district:
                //存全国
                cacheUser.getUser().setRegionId("");
                cacheUser.getUser().setRegionName("全国");
                finish();
                break;

        }
    }
}
