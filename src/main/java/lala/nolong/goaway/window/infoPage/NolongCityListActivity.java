/*
 * Walks the user through four nested levels of place lists and returns the four picked names to
 * the caller as the activity result. initData fetches the first level. Each item click in
 * CityAdapter reaches callBack, which records the name, raises state, relabels the header tabs and
 * requests the next level using the item's id. When a reply arrives, getCityList stores it in the
 * list for whatever level state names at that moment and shows it. Header taps in onViewClicked go
 * back to a level whose list is already loaded, and a failed request steps back one level through
 * that same path.
 */
package lala.nolong.goaway.window.infoPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.appadapter.CityAdapter;
import com.example.mylibrary.entity.CityListBean;
import com.example.mylibrary.utils.GsonUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lala.nolong.goaway.R;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.MsgCodes;
import lala.nolong.goaway.window.ProtectedActivity;

public class NolongCityListActivity extends ProtectedActivity implements CityAdapter.CityCallback{
  @BindView(R.id.common_title)
  TextView commonTitle;
  @BindView(R.id.common_back_img)
  ImageView commonBackImg;
  @BindView(R.id.common_back_layout)
  RelativeLayout commonBackLayout;
  @BindView(R.id.common_title_lin)
  LinearLayout commonTitleLin;
  @BindView(R.id.city_list_p)
  TextView cityListP;
  @BindView(R.id.city_list_d)
  TextView cityListD;
  @BindView(R.id.city_list_a)
  TextView cityListA;
  @BindView(R.id.city_list_s)
  TextView cityListS;
  @BindView(R.id.city_listview)
  ListView cityListview;
  @BindView(R.id.city_list_img_one)
  ImageView cityListImgOne;
  @BindView(R.id.city_list_img_two)
  ImageView cityListImgTwo;
  @BindView(R.id.city_list_img_three)
  ImageView cityListImgThree;
  @BindView(R.id.city_list_img_four)
  ImageView cityListImgFour;
  /**
   * The current level, from 1 to 4. It is raised before each next-level request so the reply lands
   * in the matching list; for example, picking a level-1 item sets it to 2, and the response fills
   * listD.
   */
  private int state=1;
  private CityAdapter adapter;
  /**
   * Last loaded list for each level, with listP to listS standing for levels 1 to 4; a header tap
   * only returns to a level whose list is non-null and non-empty.
   */
  private List<CityListBean.ResponseBean.ListBean> listP;
  private List<CityListBean.ResponseBean.ListBean> listD;
  private List<CityListBean.ResponseBean.ListBean> listA;
  private List<CityListBean.ResponseBean.ListBean> listS;

  /**
   * These are set by callBack as each level is picked and sent back with the final choice; until
   * then they stay empty strings.
   */
  protected String provincialName="";//省份
  protected String cityName="";//城市
  protected String areaName="";//地区

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_nolong_city;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Binding must happen first, since every view field used below is null until it runs.
    ButterKnife.bind(this);
    commonTitle.setText("Alamat");
    commonBackImg.setBackgroundResource(R.drawable.nolong_back_black);
    commonTitle.setTextColor(getResources().getColor(R.color.black));
    adapter = new CityAdapter(this) ;
    cityListview.setAdapter(adapter);
    adapter.setCityCallback(this);
    // The back image finishes the activity directly; the surrounding back layout does the same
    // through onViewClicked.
    commonBackImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // An empty type and id request the top level; state is still 1 here, so the reply goes into
    // listP.
    getCityList("","");
  }


  @OnClick({R.id.common_back_layout, R.id.city_list_p, R.id.city_list_d, R.id.city_list_a, R.id.city_list_s})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.common_back_layout:
        finish();
        break;
      case R.id.city_list_p:
        // Going back to level 1 hides the deeper tabs; their lists stay cached, but a fresh pick
        // requests them again.
        if(listP!=null && listP.size()>0){
          state = 1;
          adapter.setList(listP);
          cityListP.setTextColor(getResources().getColor(R.color.city_text_select));
          cityListD.setTextColor(getResources().getColor(R.color.city_text_nomarl));
          cityListA.setTextColor(getResources().getColor(R.color.city_text_nomarl));
          cityListS.setTextColor(getResources().getColor(R.color.city_text_nomarl));
          cityListD.setVisibility(View.GONE);
          cityListA.setVisibility(View.GONE);
          cityListS.setVisibility(View.GONE);

          cityListImgOne.setVisibility(View.VISIBLE);
          cityListImgTwo.setVisibility(View.GONE);
          cityListImgThree.setVisibility(View.GONE);
          cityListImgFour.setVisibility(View.GONE);
        }
        break;
      case R.id.city_list_d:
        // Level 2 keeps the level-1 tab visible and hides only the tabs below it.
        if(listD!=null && listD.size()>0){
          state = 2;
          adapter.setList(listD);
          cityListP.setTextColor(getResources().getColor(R.color.city_text_nomarl));
          cityListD.setTextColor(getResources().getColor(R.color.city_text_select));
          cityListA.setTextColor(getResources().getColor(R.color.city_text_nomarl));
          cityListS.setTextColor(getResources().getColor(R.color.city_text_nomarl));
          cityListA.setVisibility(View.GONE);
          cityListS.setVisibility(View.GONE);

          cityListImgOne.setVisibility(View.GONE);
          cityListImgTwo.setVisibility(View.VISIBLE);
          cityListImgThree.setVisibility(View.GONE);
          cityListImgFour.setVisibility(View.GONE);
        }
        break;
      case R.id.city_list_a:
        if(listA!=null && listA.size()>0) {
          state = 3;
          adapter.setList(listA);
          cityListP.setTextColor(getResources().getColor(R.color.city_text_nomarl));
          cityListD.setTextColor(getResources().getColor(R.color.city_text_nomarl));
          cityListA.setTextColor(getResources().getColor(R.color.city_text_select));
          cityListS.setTextColor(getResources().getColor(R.color.city_text_nomarl));
          cityListS.setVisibility(View.GONE);

          cityListImgOne.setVisibility(View.GONE);
          cityListImgTwo.setVisibility(View.GONE);
          cityListImgThree.setVisibility(View.VISIBLE);
          cityListImgFour.setVisibility(View.GONE);
        }
        break;

      // The fourth tab, though listed in @OnClick, reaches this branch and changes nothing.
      default:
        break;
    }
  }

/**
 * @Describe 获取数据
 * */
  protected void getCityList(String type, String id){
    showLoading("");
    Map<String, String> map = new HashMap<>();
    map.put("type",type);
    map.put("id",id);
    // Sends type and id as request parameters with caching turned off; the callbacks below handle
    // the reply.
    loadData("POST", RequestUrl.GET_CITY_LIST, CacheMode.NO_CACHE,map,new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        dismissLoading();
        try {
          CityListBean cityListBean = GsonUtils.json2bean(response.body(),CityListBean.class);
          // Only code 1 is taken as success. The list is filed by the state at arrival time; for
          // example, after a level-2 pick state is 3, so the list becomes listA.
          if(cityListBean != null && cityListBean.getCode() == 1){
            if(state==1){
              listP = cityListBean.getResponse().getList();
              adapter.setList(listP);
            }else if(state==2){
              listD = cityListBean.getResponse().getList();
              adapter.setList(listD);
            }else if(state==3){
              listA = cityListBean.getResponse().getList();
              adapter.setList(listA);
            }else if(state==4){
              listS = cityListBean.getResponse().getList();
              adapter.setList(listS);
            }
          }else {
            // Any other reply shows a message, and the screen steps back to the level whose list
            // is still shown.
            if (cityListBean == null) {
              showToast(R.string.request_failed);
            } else {
              MsgCodes.showTips(context, cityListBean.getCode(), cityListBean.getMsg());
            }
            stepBack();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFinish() {
        super.onFinish();
      }

      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        dismissLoading();
        // A failed request hides the loader and moves back one level, just as a refused reply
        // does.
        stepBack();
      }
    });
  }

  /**
   * After a failed request of a deeper level, returns to the level before it, as its header would.
   */
  private void stepBack() {
    // Level 1 has no earlier level, so a failed top-level request leaves the screen as it is. Each
    // branch reuses the header-tap logic, which only acts if that earlier list is loaded.
    if (state == 2) {
      onViewClicked(cityListP);
    } else if (state == 3) {
      onViewClicked(cityListD);
    } else if (state == 4) {
      onViewClicked(cityListA);
    }
  }

  /**
   * @Describe CityAdapter接口方法,点击城市名称，进行省市切换
   * position 点击位置
   * id 城市id
   * */
  @Override
  public void callBack(int position, String name,int id) {
    // Each branch stores the picked name, moves the arrow image and the tab highlight one level
    // down, and sets state before requesting, so the reply is filed under the new level.
    if(state==1){
      state = 2;
      provincialName = name;
      cityListImgOne.setVisibility(View.GONE);
      cityListImgTwo.setVisibility(View.VISIBLE);
      cityListP.setText(name);
      cityListP.setTextColor(getResources().getColor(R.color.city_text_nomarl));
      cityListD.setText(R.string.city_d);
      cityListD.setVisibility(View.VISIBLE);
      cityListD.setTextColor(getResources().getColor(R.color.city_text_select));
      // The picked item's id is sent as text, with a type naming the level it belongs to.
      getCityList("province",id+"");
    }else if(state==2){
      state = 3;
      cityName = name;
      cityListImgTwo.setVisibility(View.GONE);
      cityListImgThree.setVisibility(View.VISIBLE);
      cityListD.setText(name);
      cityListD.setTextColor(getResources().getColor(R.color.city_text_nomarl));
      cityListA.setText(R.string.city_a);
      cityListA.setVisibility(View.VISIBLE);
      cityListA.setTextColor(getResources().getColor(R.color.city_text_select));
      getCityList("city",id+"");
    }else if(state==3){
      state = 4;
      areaName = name;
      cityListImgThree.setVisibility(View.GONE);
      cityListImgFour.setVisibility(View.VISIBLE);
      cityListA.setText(name);
      cityListA.setTextColor(getResources().getColor(R.color.city_text_nomarl));
      cityListS.setText(R.string.city_s);
      cityListS.setVisibility(View.VISIBLE);
      cityListS.setTextColor(getResources().getColor(R.color.city_text_select));
      getCityList("district",id+"");
    }else if(state==4){
      // No request is made at level 4: name is the final pick, and it is returned together with
      // the three stored names.
      Intent intent = new Intent();
      intent.putExtra("provincialName", provincialName);
      intent.putExtra("cityName", cityName);
      intent.putExtra("areaName", areaName);
      intent.putExtra("subdistrictName", name);
      setResult(RESULT_OK, intent);
      finish();
    }
  }
}
