/*
 * Lets the user pick accompanying people from a list handed in by the caller, and hands the list
 * back with its check states. initData copies the intent extra into new sorted beans in
 * accompanies, which is the list shown with no search key and the one that select-all and bus
 * events change. Typing in the search box swaps the adapter to fresh copies in searchResults, and
 * clearing the box swaps it back. The letter bar scrolls the full list to the first entry whose
 * pinyin starts with the touched letter. An AccompanyEvent replaces matching entries, and pressing
 * add returns the current adapter's data as the "accompany" result and finishes.
 */
package com.bj.winstar.forest.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseActivity;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.event.ForestEvents.AccompanyEvent;
import com.bj.winstar.forest.models.AccompanyBean;
import com.bj.winstar.forest.ui.adapter.AccompanyAdapter;
import com.bj.winstar.forest.ui.task.contract.TaskView;
import com.bj.winstar.forest.widget.QuickIndexBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：伴随人员
 */

public class AccompanyActivity extends BaseActivity implements TaskView, QuickIndexBar.OnLetterChangeListener {

    /**
     * Raw list as received in the intent extra.
     */
    List<AccompanyBean> accompanyList = new ArrayList<>();
    /**
     * Sorted working copies built by fillAccompanies. This is the full list shown when no key is
     * typed, and the only list that select-all and onMessageEvent change.
     */
    List<AccompanyBean> accompanies = new ArrayList<>();
    /**
     * Copies of the entries that match the current key. searchAccompanies appends to this field
     * and returns it, so it must be cleared before each search or old matches stay.
     */
    List<AccompanyBean> searchResults = new ArrayList<>();
    /**
     * Replaced rather than updated on every list change. btnOnClick reads its data as the result,
     * so whichever list it was last built with is what the caller gets.
     */
    private AccompanyAdapter adapter;
    /**
     * Select-all toggle state. It becomes true after select-all, when the right text reads cancel,
     * and flips back on the next press.
     */
    private boolean allSelected = false;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView mDetail;
    @BindView(R.id.quickindexbar)
    QuickIndexBar quickIndexBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.rv_accompany)
    RecyclerView rvAccompany;
    @BindView(R.id.filter_listview)
    ListView filter_listview;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.fl_result)
    FrameLayout fl_result;
    @BindView(R.id.tv_search_no_result)
    TextView tv_search_no_result;
    @BindView(R.id.btn_add)
    Button btn_add;



    @Override
    public void setPresenter(AppComponent appComponent) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The list needs a layout manager before an adapter is set; onLetterChanged also scrolls
        // through this manager.
        rvAccompany.setLayoutManager(new LinearLayoutManager(this));
        mToolBar.setNavigationIcon(R.drawable.left_back_arrow);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setText(R.string.title_task_group);
        mDetail.setVisibility(View.VISIBLE);
        mDetail.setText(R.string.select_all);

        // The check stops a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //设置监听
        quickIndexBar.setOnLetterChangeListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Cleared first because searchAccompanies appends to this list.
                searchResults.clear();
                // Reads the box itself rather than the callback arguments. Trimming means a key of
                // only spaces shows the full list.
                String key = etSearch.getText().toString().trim(); //获得用户输入的字段

                if (!TextUtils.isEmpty(key)) {
                    // For example, the key "li" matches a name containing "li" or a pinyin
                    // containing "LI".
                    searchResults = searchAccompanies(key);
                    if (searchResults.size() == 0) {
                        tv_search_no_result.setVisibility(View.VISIBLE);
                    } else {
                        tv_search_no_result.setVisibility(View.GONE);
                    }
                    // The third argument is 1 for search results and 0 for the full list in every
                    // call in this class.
                    adapter = new AccompanyAdapter(R.layout.item_indexbar, searchResults, 1);
                    rvAccompany.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                } else {
                    // An empty key restores the full list in mode 0.
                    adapter = new AccompanyAdapter(R.layout.item_indexbar, accompanies, 0);
                    rvAccompany.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void initData() {
        // Clears the initial empty list; the next line then replaces the reference with the
        // deserialized extra.
        accompanyList.clear();
        accompanyList = (List<AccompanyBean>) getIntent().getSerializableExtra("accompanyBeanList");
        // fillAccompanies builds new beans, so accompanies shares no objects with accompanyList.
        fillAccompanies(accompanyList);
        adapter = new AccompanyAdapter(R.layout.item_indexbar, accompanies, 0);
        rvAccompany.setAdapter(adapter);
    }

    @OnClick({R.id.tv_right, R.id.btn_add})
    public void btnOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Both branches set every entry of accompanies, not of searchResults, and rebuild
                // the adapter in mode 0. As a result, the full list is shown even while a key is
                // still typed.
                if (allSelected) {
                    for (int i = 0; i < accompanies.size(); i++) {
                        accompanies.get(i).setChecked(false);
                    }
                    adapter = new AccompanyAdapter(R.layout.item_indexbar, accompanies, 0);
                    rvAccompany.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    mDetail.setText(R.string.select_all);

                    allSelected = false;
                } else {
                    for (int i = 0; i < accompanies.size(); i++) {
                        accompanies.get(i).setChecked(true);
                    }
                    adapter = new AccompanyAdapter(R.layout.item_indexbar, accompanies, 0);
                    rvAccompany.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    mDetail.setText(R.string.cancel_record_edit);

                    allSelected = true;
                }
                break;
            case R.id.btn_add:
                Intent intent = new Intent();
                // getData is the list the adapter was last built with: accompanies normally, or
                // the searchResults copies (only the matches) while a key is typed.
                // CreateTaskActivity reads it back under "accompany" for request code 101.
                intent.putExtra("accompany", (Serializable) adapter.getData());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accompany;
    }

    @Override
    public void onLetterChanged(String letter) {
        //弹出字母提示框
        tvPrompt.setVisibility(View.VISIBLE);
        tvPrompt.setText(letter);

        //RecyclerView滑动到指定条目项
        for (int i = 0; i < accompanies.size(); i++) {
            // Takes the first character of pinyin in the sorted full list. For example, with
            // letter "W" and pinyins "LI", "WANG", "WU", it scrolls to position 1. If nothing
            // matches, the list does not move.
            char ch = accompanies.get(i).pinyin.charAt(0);

            //第一个遍历到的为匹配字母需要滑动到的位置
            if (TextUtils.equals(ch + "", letter)) { //把char转为String
                rvAccompany.getLayoutManager().scrollToPosition(i);
                break;
            }
        }
    }

    @Override
    public void onTouchReleased() {
        //手指抬起,设置提示框隐藏
        tvPrompt.setVisibility(View.GONE);
    }

    /**
     * The name is matched against the key as typed, but pinyin is matched against the upper-cased
     * key. Each match is a fresh bean copied from the original with show set to true, so changes
     * to results never reach accompanies.
     */
    private List<AccompanyBean> searchAccompanies(String key) {
        for (int i = 0; i < accompanies.size(); i++) {
            AccompanyBean tmpAccompany = accompanies.get(i);
            if (tmpAccompany.getPerson_name().contains(key) || tmpAccompany.pinyin.contains(key.toUpperCase())) {
                AccompanyBean accompany = new AccompanyBean();
                accompany.setPerson_name(tmpAccompany.getPerson_name());
                accompany.setPerson_id(tmpAccompany.getPerson_id());
                accompany.setDept_id(tmpAccompany.getDept_id());
                accompany.setDept_name(tmpAccompany.getDept_name());
                accompany.setLogin_name(tmpAccompany.getLogin_name());
                accompany.setChecked(tmpAccompany.isChecked());
                accompany.setPinyin(tmpAccompany.getPerson_name(), tmpAccompany.getLogin_name(), tmpAccompany.getDept_name());
                accompany.setShow(true);
                searchResults.add(accompany);
            }
        }

        return searchResults;
    }

    /**
     * Works in two passes: first into parallel arrays, then into new beans whose pinyin comes from
     * the name, login name and department name. An empty input leaves accompanies empty. The sort
     * uses AccompanyBean's own ordering, which lets the letter scan land on the first entry of
     * each letter.
     */
    private void fillAccompanies(List<AccompanyBean> datas) {
        accompanies.clear();
        String[] names = new String[datas.size()];
        String[] loginNames = new String[datas.size()];
        String[] depts = new String[datas.size()];
        long[] dept_ids = new long[datas.size()];
        long[] person_ids = new long[datas.size()];
        boolean[] ischeckeds = new boolean[datas.size()];
        boolean[] isshows = new boolean[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            names[i] = datas.get(i).getPerson_name();
            loginNames[i] = datas.get(i).getLogin_name();
            depts[i] = datas.get(i).getDept_name();
            dept_ids[i] = datas.get(i).getDept_id();
            person_ids[i] = datas.get(i).getPerson_id();
            ischeckeds[i] = datas.get(i).isChecked();
            isshows[i] = datas.get(i).isShow();
        }
        for (int i = 0; i < names.length; i++) {
            AccompanyBean accompany = new AccompanyBean();
            accompany.setPerson_name(names[i]);
            accompany.setLogin_name(loginNames[i]);
            accompany.setDept_name(depts[i]);
            accompany.setDept_id(dept_ids[i]);
            accompany.setPerson_id(person_ids[i]);
            accompany.setChecked(ischeckeds[i]);
            accompany.setPinyin(names[i], loginNames[i], depts[i]);
            accompany.setShow(isshows[i]);
            accompanies.add(accompany);
        }
        //排序
        Collections.sort(accompanies);
    }

    /**
     * Delivered on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccompanyEvent pointChanged) {
        // Clearing the box fires onTextChanged with an empty key, which shows the full list before
        // the entry is replaced below.
        etSearch.setText("");
        searchResults.clear();
        AccompanyBean accompanyBean = pointChanged.accompany;
        for (int i = 0; i < accompanies.size(); i++) {
            // Every entry with the same person_id is replaced by the event's bean, not just the
            // first one. If nothing matches, the list stays as it was.
            if (accompanies.get(i).getPerson_id() == accompanyBean.getPerson_id()) {
                accompanies.set(i, accompanyBean);
            }
        }
        adapter = new AccompanyAdapter(R.layout.item_indexbar, accompanies, 0);
        rvAccompany.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
