package com.talleza.wallets.util.filedirchoose;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 选择保存目录：逐级浏览存储目录，保存时以结果码 3 和 "SELECTPATH"（第一项为所选目录）返回
 */
public class ChooseFileActivity extends BaseAppActivity {

    @BindView(R.id.top_search_edit)
    EditText topSearchEdit;
    @BindView(R.id.choose_file_recyclerView)
    RecyclerView chooseFileRecyclerView;

    /**
     * ExportManageActivity takes any result with this code as a chosen path.
     */
    private static final int RESULT_CHOOSE_PATH = 3;

    private File rootDir;
    private File currentDir;
    private final List<File> dirs = new ArrayList<>();
    private BaseQuickAdapter<File, BaseViewHolder> adapter;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_choose_file);
    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewsAndListener() {
        chooseFileRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_choose_file_path, dirs) {
            @Override
            protected void convert(BaseViewHolder holder, File item) {
                holder.setText(R.id.tvFileDir, item.getName());
                holder.getView(R.id.checkBox).setVisibility(View.INVISIBLE);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                showDir(dirs.get(position));
            }
        });
        chooseFileRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        rootDir = Environment.getExternalStorageDirectory();
        showDir(rootDir);
    }

    /**
     * Lists the visible sub directories of dir, by name, and shows its path in the edit box.
     */
    private void showDir(File dir) {
        currentDir = dir;
        topSearchEdit.setText(dir.getAbsolutePath());
        dirs.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() && !file.getName().startsWith(".")) {
                    dirs.add(file);
                }
            }
            Collections.sort(dirs);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(int what, Object object) {

    }

    @Override
    public void loadMoreData(int what, Object object) {

    }

    @Override
    public void loadNoData(int what) {

    }

    @OnClick({R.id.top_search_back, R.id.top_search_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_search_back:
                onBackPressed();
                break;
            case R.id.top_search_save:
                String path = topSearchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("SELECTPATH", new ArrayList<>(Arrays.asList(path)));
                setResult(RESULT_CHOOSE_PATH, intent);
                finish();
                break;
        }
    }

    /**
     * Back goes up one directory until the storage root, then closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (currentDir != null && !currentDir.equals(rootDir) && currentDir.getParentFile() != null) {
            showDir(currentDir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
