/*
 * Shows the user's saved listings in a swipe-menu list. setbase wires the menu creator, the click
 * listener, the adapter, Gson and the loading dialog, then data() posts to the listing endpoint
 * and fills the adapter. A right swipe on a row offers two actions. Delete asks for confirmation,
 * posts an uncollect request and then calls data() again so the list reloads. Share opens a
 * OnekeyShare sheet with a link built from the row's id. Both requests show the shared loadDialog
 * when they start and dismiss it when they finish.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.zhang.zukelianmeng.Adapter.MyCollectionRvAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Activity;
import com.example.zhang.zukelianmeng.Bean.MyCollectionGsonBean;
import com.example.zhang.zukelianmeng.Dialog.CurrencyDialog;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.DensityUtils;
import com.example.zhang.zukelianmeng.Util.SpaceItemDecoration;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionActivity extends Base_Activity {

    private SwipeMenuRecyclerView recyclerView;
    private MyCollectionRvAdapter myCollectionRvAdapter;
    private Gson gson;
    private LoadDialog loadDialog;
    /**
     * Listing endpoint, posted with no parameters; the reply is parsed into MyCollectionGsonBean.
     */
    private String url="http://www.rental-api.example/index.php?m=api&c=Personal&a=my_collection";
    /**
     * Collection toggle endpoint; the delete action posts house_id with is_collection set to "0"
     * here.
     */
    private String collectionURL="http://www.rental-api.example/index.php?m=api&c=HouseSource&a=collection";
    /**
     * Empty-state view, shown instead of the list when the server returns no data.
     */
    private View view;

    @Override
    public int setview() {
        return R.layout.my_collection_activity;
    }

    @Override
    public void init() {
        tvTitle.setText("我的收藏");
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.Rv_myCollection);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //分隔线
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(context, 26F)));
        view= findViewById(R.id.In_myCollection);

    }

    /**
     * Uses recyclerView found in init, so init must have run before this.
     */
    @Override
    public void setbase() {
        //创建和显示菜单监听
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // 菜单点击监听。
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        //创建适配器
        myCollectionRvAdapter = new MyCollectionRvAdapter();
        recyclerView.setAdapter(myCollectionRvAdapter);
        //创建gson解析器
        gson = new Gson();
        // Must exist before data() is called, because that request's onStart shows it.
        loadDialog=new LoadDialog(this);
        data();

    }

    /**
     * Reloads the whole list from the server. It runs once from setbase and again after each
     * successful uncollect, so a removed row disappears.
     */
    private void data() {
        OkGo.<String>post(url).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                MyCollectionGsonBean myCollectionGsonBean = gson.fromJson(s, MyCollectionGsonBean.class);
                List<MyCollectionGsonBean.DataBean> data = myCollectionGsonBean.getData();
                // A null data field means nothing is saved. The adapter is given an empty list so
                // rows from an earlier load are cleared, and the empty view replaces the list.
                if (data!=null){
                    myCollectionRvAdapter.setList(data);
                    view.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }else {
                    ArrayList<MyCollectionGsonBean.DataBean> list = new ArrayList<MyCollectionGsonBean.DataBean>();
                    myCollectionRvAdapter.setList(list);
                    view.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }



            }

            @Override
            public void onFinish() {
                super.onFinish();
                // OkGo calls onFinish after both success and error, so the dialog closes either
                // way.
                loadDialog.dismiss();
            }
        });
    }

    @Override
    public void onClickListener() {

    }

    @Override
    public Base_Activity getactiviy() {
        return null;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }


    /*
    菜单创建监听
     */
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            //右侧菜单：删除和分享
            swipeRightMenu.setOrientation(SwipeMenu.VERTICAL);
            // With a vertical menu, height 0 and weight 1 make the two items split the row's
            // height equally.
            SwipeMenuItem deleteItem = new SwipeMenuItem(MyCollectionActivity.this);
            deleteItem.setHeight(0);
            deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.x156));
            deleteItem.setTextSize(16);
            deleteItem.setText("删除");
            deleteItem.setTextColor(Color.parseColor("#ffffff"));
            deleteItem.setBackgroundColor(Color.parseColor("#ff003c"));
            deleteItem.setWeight(1);
            SwipeMenuItem shareItem= new SwipeMenuItem(MyCollectionActivity.this);
            shareItem.setHeight(0);
            shareItem.setTextColor(Color.parseColor("#808080"));
            shareItem.setWidth(getResources().getDimensionPixelSize(R.dimen.x156));
            shareItem.setTextSize(16);
            shareItem.setText("分享");
            shareItem.setBackgroundColor(Color.parseColor("#f2f2f2"));
            shareItem.setWeight(1);
            // The order of adding sets the menu positions: delete is 0 and share is 1, and the
            // click listener relies on this.
            swipeRightMenu.addMenuItem(deleteItem);
            swipeRightMenu.addMenuItem(shareItem);
        }
    };

    /*
    菜单点击监听
     */
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 先关闭菜单
            menuBridge.closeMenu();
            // 左侧还是右侧菜单。
            int direction = menuBridge.getDirection();
            //recyclerView的下标位置
            int adapterPosition = menuBridge.getAdapterPosition();
            //菜单在RecyclerView的Item中的position。
            int menuPosition = menuBridge.getPosition();

            // Position 0 is delete. Any other position, here only share, goes to the else branch.
            if (menuPosition==0){
                List<MyCollectionGsonBean.DataBean> list = myCollectionRvAdapter.getList();
                // adapterPosition indexes the adapter's current list, so that list must still
                // match what is on screen when the swipe is clicked.
                MyCollectionGsonBean.DataBean dataBean = list.get(adapterPosition);
                //得到房源ID
                String id = dataBean.getId();

                // The id is captured before the dialog opens, so confirming posts the id of the
                // row that was swiped.
                CurrencyDialog currencyDialog = new CurrencyDialog(MyCollectionActivity.this);
                currencyDialog.setTvTitle("是否取消收藏？");
                currencyDialog.show();
                //确定按钮：取消收藏
                currencyDialog.setBtnDetermineListener(new CurrencyDialog.BtnDetermine() {
                    @Override
                    public void btnDetermine() {
                        // is_collection "0" asks the server to drop this saving; the server's info
                        // message is then toasted.
                        OkGo.<String>post(collectionURL).params("house_id",id).params("is_collection","0").execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                loadDialog.show();
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                String s = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String info = jsonObject.getString("info");
                                    ToastUtils.toastShow(context,info,Toast.LENGTH_SHORT);

                                    // The reload runs only after a reply that parses. A
                                    // JSONException, including one for a missing "info" key, skips
                                    // both the toast and the refresh.
                                    data();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                loadDialog.dismiss();
                            }
                        });
                    }
                });

            }else {
                // Shares the swiped row: its id is appended to the details link, and that same
                // link is passed as the image path, the image URL and the share URL.
                OnekeyShare oks = new OnekeyShare();
                // the row's listing, linked as the details screen shares it
                String link = "http://www.zukeapp.example/#/xiangqing?id=" + myCollectionRvAdapter.getList().get(adapterPosition).getId();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                // 分享文本
                oks.setText("租客联盟");
                // 图片路径
                oks.setImagePath(link);
                // 图片网络路径
                oks.setImageUrl(link);
                // 分享链接
                oks.setUrl(link);
                // 启动分享GUI
                oks.show(context);
            }

        }
    };
}
