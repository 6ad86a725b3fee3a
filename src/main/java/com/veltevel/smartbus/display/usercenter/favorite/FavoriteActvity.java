/*
 * Lists the user's saved stops, addresses and lines from FavoriteDb under section headers, with
 * home and company shortcuts above them, and lets the user add, open or delete favorites. initData
 * loads the three typed lists, and inidListData flattens them into mList, which feeds
 * FavoriteAdapter. The adapter hands back row checkboxes as a map keyed by mList position. The
 * t_right button toggles edit mode through manageOperation; the bottom button then stages checked
 * rows and shortcuts into waitDeleteList, and a later t_right press runs deleteData to write them
 * to FavoriteDb and reload. Outside edit mode, tapping a line or stop returns it to the caller,
 * and the shortcuts and bottom button open pickers whose results arrive in onActivityResult.
 */
package com.veltevel.smartbus.display.usercenter.favorite;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.amap.api.services.core.PoiItem;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseActivity;
import com.veltevel.smartbus.databinding.FavoriteActivityBinding;
import com.veltevel.smartbus.db.FavoriteDb;
import com.veltevel.smartbus.display.search.AddressSettingActivity;
import com.veltevel.smartbus.display.search.GlobalSearchActivity;
import com.veltevel.smartbus.display.search.model.BaseItem;
import com.veltevel.smartbus.display.search.model.LineItem;
import com.veltevel.smartbus.display.search.model.StopItem;
import com.veltevel.smartbus.utils.DateUtils;
import com.veltevel.smartbus.view.CustomToast;
import com.veltevel.smartbus.view.dialog.BackTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Shows saved stops, addresses and lines plus the home and company shortcuts. In edit mode, rows
 * are checked, staged in waitDeleteList by the bottom button, and flagged for deletion in
 * FavoriteDb only when t_right is pressed.
 */
public class FavoriteActvity extends EBaseActivity<FavoriteActivityBinding>
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Flattened rows for the adapter: for each non-empty group, in the order stops, addresses,
     * lines, a header entry (adapterItemType 0) followed by its entries. Example: 2 stops and 1
     * line give [header, stop, stop, header, line], so checkbox map keys and click positions both
     * index this list.
     */
    private List<FavoriteEntity> mList = new ArrayList<>();
    private FavoriteAdapter favoriteAdapter;

    /**
     * True while the screen is in edit mode; taps then toggle checkboxes instead of opening
     * pickers or returning items.
     */
    private boolean editFlag = false;
    private boolean ableDeleteFlag = false;
    /**
     * Request codes let onActivityResult tell the home picker, company picker and add-favorite
     * search apart.
     */
    private final int REQUEST_HOME = 1;
    private final int REQUEST_COMPANY = 2;
    private final int REQUEST_ADD_FAV = 3;
    /**
     * Entries staged by the bottom button; they leave FavoriteDb only when deleteData runs. Its
     * size also decides whether t_right deletes or toggles edit mode, and whether back asks for
     * confirmation.
     */
    private List<FavoriteEntity> waitDeleteList = new ArrayList<>();
    /**
     * Per-type lists from FavoriteDb; the bottom button removes staged entries from them so mList
     * can be rebuilt without touching the database yet.
     */
    List<FavoriteEntity> stopList;
    List<FavoriteEntity> addressList;
    List<FavoriteEntity> lineList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.favorite_activity);
        // Every clickable view reports to the same onClick, which switches on the view id.
        mBinding.tRight.setOnClickListener(this);
        mBinding.tBack.setOnClickListener(this);
        mBinding.favBottom.setOnClickListener(this);
        mBinding.home.setOnClickListener(this);
        mBinding.company.setOnClickListener(this);
        mBinding.favBottom.setOnClickListener(this);
        mBinding.favoriteListView.setOnItemClickListener(this);
        initData();
    }

    private void initData() {
        // Reloading resets editFlag only; the buttons and checkbox views are not touched here.
        editFlag = false;
        stopList = FavoriteDb.queryWithType(1); // query stop fav list,type=1
        addressList = FavoriteDb.queryWithType(2); // query address fav list,type=2
        lineList = FavoriteDb.queryWithType(0); // query line fav list,type=0
        // mList is cleared before the rebuild so headers and entries are not appended twice.
        mList.clear();
        inidListData(stopList, addressList, lineList);
    }

    void inidListData(List<FavoriteEntity> stopList, List<FavoriteEntity> addressList, List<FavoriteEntity> lineList) {
        if (stopList != null && stopList.size() > 0) {
            FavoriteEntity headerFav = new FavoriteEntity();// header
            headerFav.setAdapterItemType(0);
            headerFav.setName("站点");
            mList.add(headerFav);
            mList.addAll(stopList);
        }


        if (addressList != null && addressList.size() > 0) {
            FavoriteEntity headerFav = new FavoriteEntity();// header
            headerFav.setAdapterItemType(0);
            headerFav.setName("地址");
            mList.add(headerFav);
            mList.addAll(addressList);
        }


        if (lineList != null && lineList.size() > 0) {
            FavoriteEntity headerFav = new FavoriteEntity();// header
            headerFav.setAdapterItemType(0);
            headerFav.setName("线路");
            mList.add(headerFav);
            mList.addAll(lineList);
        }

        // A fresh adapter is made on every reload. When all three groups are empty, the list gets
        // no adapter, though favoriteAdapter still holds any earlier one.
        if (mList != null && mList.size() > 0) {
            favoriteAdapter = new FavoriteAdapter(mList, FavoriteActvity.this);
            mBinding.favoriteListView.setAdapter(favoriteAdapter);
        } else {
            mBinding.favoriteListView.setAdapter(null);
        }


        //init home and company address
        List<FavoriteEntity> homeList = FavoriteDb.getFavoriteAddress(1);
        // Home is stored with mark 1 and company with mark 2, and only the first match is shown.
        // When none is found, the label keeps whatever text it had.
        List<FavoriteEntity> companyList = FavoriteDb.getFavoriteAddress(2);

        if (homeList != null && homeList.size() > 0) {
            mBinding.textHomeValue.setText(homeList.get(0).getName());
        }
        if (companyList != null && companyList.size() > 0) {
            mBinding.textCompanyValue.setText(companyList.get(0).getName());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                // In edit mode the shortcut row only flips its checkbox and recomputes whether the
                // bottom delete button is enabled.
                if (editFlag) {
                    if (mBinding.favoriteHomeCheckbox.isChecked()) {
                        mBinding.favoriteHomeCheckbox.setChecked(false);
                    } else {
                        mBinding.favoriteHomeCheckbox.setChecked(true);
                    }
                    setAbleDeleteFlag();
                } else {
                    Intent sintent = new Intent(this, AddressSettingActivity.class);
                    sintent.putExtra("type", 1);
                    startActivityForResult(sintent, REQUEST_HOME);
                }
                break;
            case R.id.t_back:
                onBackPressed();
                break;
            case R.id.t_right:
                // With anything staged, t_right commits the deletion; otherwise it toggles edit
                // mode.
                if (waitDeleteList.size() > 0) {
                    deleteData();
                } else {
                    manageOperation();
                }
                break;
            case R.id.company:
                if (editFlag) {
                    if (mBinding.favoriteCompanyCheckbox.isChecked()) {
                        mBinding.favoriteCompanyCheckbox.setChecked(false);
                    } else {
                        mBinding.favoriteCompanyCheckbox.setChecked(true);
                    }
                    setAbleDeleteFlag();
                } else {
                    // The company picker gets the same type extra 1 as home; onActivityResult
                    // tells the two apart only by REQUEST_COMPANY.
                    Intent cintent = new Intent(this, AddressSettingActivity.class);
                    cintent.putExtra("type", 1);
                    startActivityForResult(cintent, REQUEST_COMPANY);
                }
                break;
            case R.id.fav_bottom:
                if (editFlag) {
                    if (favoriteAdapter != null) {
                        // Keys are positions in mList, so the checked rows must be read before
                        // mList is cleared and rebuilt below.
                        HashMap<Integer, CheckBox> checkBoxHashMap = favoriteAdapter.getCheckBoxHashMap();
                        Iterator<Map.Entry<Integer, CheckBox>> iter = checkBoxHashMap.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry<Integer, CheckBox> entry = iter.next();
                            int key = entry.getKey();
                            AppCompatCheckBox val = (AppCompatCheckBox) entry.getValue();
                            if (val.isChecked()) {
                                FavoriteEntity deleteFavority = mList.get(key);
                                waitDeleteList.add(deleteFavority);
                            }
                        }

                        // Each staged entry is dropped from its per-type list by type: 0 line, 1
                        // stop, 2 address. Any other type stays shown.
                        for (FavoriteEntity deleteFavority : waitDeleteList) {
                            switch (deleteFavority.getType()) {
                                case 0:
                                    lineList.remove(deleteFavority);
                                    break;
                                case 1:
                                    stopList.remove(deleteFavority);
                                    break;
                                case 2:
                                    addressList.remove(deleteFavority);
                                    break;
                                default:
                                    break;
                            }

                        }
                        // Rebuilt with the same header rules as inidListData, so a group emptied
                        // by this step loses its header too. Example: deleting the only stop turns
                        // [header, stop, header, line] into [header, line].
                        mList.clear();
                        //reset item list
                        if (stopList != null && stopList.size() > 0) {
                            FavoriteEntity headerFav = new FavoriteEntity();// header
                            headerFav.setAdapterItemType(0);
                            headerFav.setName("站点");
                            mList.add(headerFav);
                            mList.addAll(stopList);
                        }
                        if (addressList != null && addressList.size() > 0) {
                            FavoriteEntity headerFav = new FavoriteEntity();// header
                            headerFav.setAdapterItemType(0);
                            headerFav.setName("地址");
                            mList.add(headerFav);
                            mList.addAll(addressList);
                        }

                        if (lineList != null && lineList.size() > 0) {
                            FavoriteEntity headerFav = new FavoriteEntity();// header
                            headerFav.setAdapterItemType(0);
                            headerFav.setName("线路");
                            mList.add(headerFav);
                            mList.addAll(lineList);
                        }
                        // The existing adapter is notified rather than replaced.
                        favoriteAdapter.notifyDataSetChanged();
                        if (waitDeleteList.size() > 0) {
                            mBinding.tRight.setText("完成");
                            mBinding.tRight.setEnabled(true);
                            mBinding.tRight.setTextColor(getResources().getColor(R.color.blue_108EE9));
                        }
                    }
                    // A checked home or company entry has its label reset and is staged with the
                    // rows, so deleteData removes it from FavoriteDb by its mark.
                    if (mBinding.favoriteHomeCheckbox.isChecked()) {
                        mBinding.textHomeValue.setText(R.string.set_home_address);
                        waitDeleteList.addAll(FavoriteDb.getFavoriteAddress(1));
                    }
                    if (mBinding.favoriteCompanyCheckbox.isChecked()) {
                        mBinding.textCompanyValue.setText(R.string.set_company_address);
                        waitDeleteList.addAll(FavoriteDb.getFavoriteAddress(2));
                    }
                    // Once anything is staged, t_right is enabled, so its next press goes to
                    // deleteData.
                    if (waitDeleteList.size() > 0) {
                        mBinding.tRight.setEnabled(true);
                        mBinding.tRight.setTextColor(getResources().getColor(R.color.blue_108EE9));
                    }
                    // Every checkbox is unchecked but kept visible, so the screen stays in edit
                    // mode and a later press stages only newly checked rows.
                    setCheckBoxState(View.VISIBLE, false);
                } else {
                    // Outside edit mode, the bottom button opens search with type 2 to pick a new
                    // favorite.
                    Intent favintent = new Intent(this, GlobalSearchActivity.class);
                    favintent.putExtra("type", 2);
                    startActivityForResult(favintent, REQUEST_ADD_FAV);
                }
                break;
        }
    }

    /**
     * Toggles edit mode. Leaving it hides only the home and company checkboxes and restores the
     * add button, and t_right's text is left to the caller, which is why deleteData resets it
     * afterwards. Entering it shows every row checkbox unchecked and keeps t_right disabled until
     * the bottom button stages something.
     */
    void manageOperation() {
        if (editFlag) {
            mBinding.favoriteHomeCheckbox.setVisibility(View.GONE);
            mBinding.favoriteCompanyCheckbox.setVisibility(View.GONE);
            editFlag = false;
            mBinding.favBottomButton.setText("增加");
            mBinding.favBottomButton.setTextColor(getResources().getColor(R.color.colorBlack));
            Drawable image = getResources().getDrawable(R.drawable.fav_add);
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            mBinding.favBottomButton.setCompoundDrawables(image, null, null, null);
        } else {
            setCheckBoxState(View.VISIBLE, false);
            mBinding.favoriteHomeCheckbox.setVisibility(View.VISIBLE);
            mBinding.favoriteCompanyCheckbox.setVisibility(View.VISIBLE);
            editFlag = true;
            mBinding.favBottomButton.setText("删除");
            mBinding.favBottomButton.setTextColor(getResources().getColor(R.color.colorGray));
            Drawable image = getResources().getDrawable(R.drawable.fav_delete);
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            mBinding.favBottomButton.setCompoundDrawables(image, null, null, null);

            mBinding.tRight.setText("完成");
            // Disabled in light blue until the bottom button stages at least one entry.
            mBinding.tRight.setEnabled(false);
            mBinding.tRight.setTextColor(getResources().getColor(R.color.light_blue));
        }
    }

    /**
     * flag goes straight to setVisibility, so it must be a View visibility constant. Home and
     * company checkboxes are always unchecked, whatever check is.
     */
    void setCheckBoxState(int flag, boolean check) {
        mBinding.favoriteHomeCheckbox.setChecked(false);
        mBinding.favoriteCompanyCheckbox.setChecked(false);
        // Only checkboxes the adapter has put in its map are changed; with no adapter, just the
        // two shortcuts are reset.
        if (favoriteAdapter != null) {
            HashMap<Integer, CheckBox> checkBoxHashMap = favoriteAdapter.getCheckBoxHashMap();
            if (checkBoxHashMap != null && !checkBoxHashMap.isEmpty()) {
                Iterator<Map.Entry<Integer, CheckBox>> iter = checkBoxHashMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Integer, CheckBox> entry = iter.next();
                    AppCompatCheckBox val = (AppCompatCheckBox) entry.getValue();
                    val.setVisibility(flag);
                    val.setChecked(check);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back in edit mode leaves edit mode and hides every checkbox but keeps waitDeleteList.
        // t_right then reads 管理 yet still commits the stage when pressed, and the next back asks
        // before leaving.
        if (editFlag) {
            setCheckBoxState(View.GONE, false);
            mBinding.favoriteHomeCheckbox.setVisibility(View.GONE);
            mBinding.favoriteCompanyCheckbox.setVisibility(View.GONE);
            editFlag = false;
            mBinding.favBottomButton.setText("增加");
            Drawable image = getResources().getDrawable(R.drawable.fav_add);
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            mBinding.favBottomButton.setCompoundDrawables(image, null, null, null);
            mBinding.tRight.setText("管理");
            mBinding.tRight.setEnabled(true);
            mBinding.tRight.setTextColor(getResources().getColor(R.color.black_666666));
        } else if (waitDeleteList.size() > 0) {
            final BackTipDialog backTipDialog = new BackTipDialog(this, R.style.LoginDialog);
            // The dialog cannot be dismissed by back or an outside touch. Its back action finishes
            // the screen, and the staged entries are never written to FavoriteDb.
            backTipDialog.setCancelable(false);
            backTipDialog.setContent(R.string.string_giveup_manage_fav);
            backTipDialog.setBackListener(new BackTipDialog.BackListener() {
                @Override
                public void back() {
                    finish();
                }
            });
            backTipDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result intent, nothing changes.
        if (data != null) {
            PoiItem homePoiItem = null;
            PoiItem companyPoiItem = null;
            // The home and company pickers return a PoiItem in the data extra; it is captured here
            // and saved below.
            if (requestCode == REQUEST_HOME) {
                homePoiItem = (PoiItem) data.getExtras().get("data");
            } else if (requestCode == REQUEST_COMPANY) {
                companyPoiItem = (PoiItem) data.getExtras().get("data");
            } else if (requestCode == REQUEST_ADD_FAV) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Only LineItem and StopItem results are saved; any other BaseItem still triggers
                // the reload but adds nothing.
                BaseItem item = (BaseItem) bundle.get("data");
                if (item != null) {
                    FavoriteEntity favoriteEntity = new FavoriteEntity();
                    // flagged as the cards flag theirs, so the start-up sync sends it to the server
                    favoriteEntity.setShouldAdd(true);
                    if (item instanceof LineItem) {
                        LineItem lineItem = (LineItem) item;
                        favoriteEntity.setUid(lineItem.getLineId());
                        favoriteEntity.setType(0);
                        favoriteEntity.setName(lineItem.getLineName());
                        // The current time in milliseconds becomes the favoriteId, the row's key at
                        // the server.
                        favoriteEntity.setFavoriteId(String.valueOf(System.currentTimeMillis()));

                        FavoriteDb.addFavorite(favoriteEntity);
                    } else if (item instanceof StopItem) {
                        StopItem stopItem = (StopItem) item;
                        favoriteEntity.setUid(stopItem.getStopId());
                        favoriteEntity.setType(1);
                        favoriteEntity.setName(stopItem.getContent());
                        favoriteEntity.setLatitude(stopItem.getLatitude());
                        favoriteEntity.setLongitude(stopItem.getLongitude());
                        favoriteEntity.setFavoriteId(String.valueOf(System.currentTimeMillis()));

                        FavoriteDb.addFavorite(favoriteEntity);
                    }

                    // Reloads from FavoriteDb so the new row appears under its header; this also
                    // clears editFlag.
                    initData();
                }
            }


            if (homePoiItem != null) {
                // The label is set directly, since this path does not reload the list.
                mBinding.textHomeValue.setText(homePoiItem.getTitle());
                FavoriteEntity favoriteEntity = new FavoriteEntity();
                favoriteEntity.setName(homePoiItem.getTitle());
                favoriteEntity.setLastQueryTime(DateUtils.getCurrentData());
                favoriteEntity.setFavoriteId(String.valueOf(System.currentTimeMillis()));
                favoriteEntity.setMark(1);
                // The old mark-1 entry is cleared through FavoriteDb first; in the other order,
                // the new entry would already carry the same mark when the delete runs.
                FavoriteDb.deleteFavoriteHomeOrCompany("1");
                FavoriteDb.addFavorite(favoriteEntity);
            }

            if (companyPoiItem != null) {
                mBinding.textCompanyValue.setText(companyPoiItem.getTitle());
                FavoriteEntity favoriteEntity = new FavoriteEntity();
                favoriteEntity.setName(companyPoiItem.getTitle());
                favoriteEntity.setLastQueryTime(DateUtils.getCurrentData());
                favoriteEntity.setFavoriteId(String.valueOf(System.currentTimeMillis()));
                favoriteEntity.setMark(2);
                // Same replacement order as home, with mark 2.
                FavoriteDb.deleteFavoriteHomeOrCompany("2");
                FavoriteDb.addFavorite(favoriteEntity);
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final FavoriteEntity favoriteEntity = mList.get(position);
        // Header rows (adapterItemType 0) are ignored in both modes.
        if (favoriteEntity.getAdapterItemType() == 0) {
            return;
        }
        if (editFlag) {
            if (favoriteAdapter != null) {
                HashMap<Integer, CheckBox> checkBoxHashMap = favoriteAdapter.getCheckBoxHashMap();
                if (checkBoxHashMap != null && !checkBoxHashMap.isEmpty()) {
                    // The map is keyed by the clicked position, the same index used for mList.
                    AppCompatCheckBox checkBox = (AppCompatCheckBox) checkBoxHashMap.get(position);
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                }
            }
            setAbleDeleteFlag();
        } else {
            switch (favoriteEntity.getType()) {
                case 0:
                    LineItem lineItem = new LineItem();
                    lineItem.setLineName(favoriteEntity.getName());
                    lineItem.setLineId(favoriteEntity.getUid());
                    Intent lineintent = new Intent();
                    lineintent.putExtra("data", lineItem);
                    // Lines and stops are returned to the caller in the "data" extra and the
                    // screen closes; address rows (type 2) do nothing.
                    setResult(RESULT_OK, lineintent);
                    finish();
                    break;
                case 1:
                    StopItem stopItem = new StopItem();
                    stopItem.setLatitude(favoriteEntity.getLatitude());
                    stopItem.setLongitude(favoriteEntity.getLongitude());
                    stopItem.setStopId(favoriteEntity.getUid());
                    stopItem.setContent(favoriteEntity.getName());
                    Intent intent = new Intent();
                    intent.putExtra("data", stopItem);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Flags each staged entry for deletion by type and uid, which hides it here and lets the
     * start-up sync delete it at the server (a staged home or company entry is removed by its
     * mark), and shows the toast only when something was staged. It then always clears the stage,
     * ends edit mode as the manage button does, restores t_right to its manage state and reloads
     * the list.
     */
    void deleteData() {
        if (waitDeleteList.size() > 0) {
            for (FavoriteEntity fav : waitDeleteList) {
                // A nonzero mark identifies a home (1) or company (2) entry; these are removed by
                // mark, and all others by type and uid.
                if (fav.getMark() != 0) {
                    FavoriteDb.deleteFavoriteHomeOrCompany(String.valueOf(fav.getMark()));
                } else {
                    FavoriteDb.deleteFavorite(fav.getType(), fav.getUid());
                }
            }
            CustomToast.showRadiusToast(this, "删除成功");
        }
        waitDeleteList.clear();
        if (editFlag) {
            manageOperation();
        }
        mBinding.tRight.setText("管理");
        mBinding.tRight.setEnabled(true);
        mBinding.tRight.setTextColor(getResources().getColor(R.color.black_666666));
        initData();
    }

    /**
     * Enables the bottom delete button in black when any row checkbox or the home or company
     * checkbox is checked, and otherwise disables and greys it. The row scan stops at the first
     * checked box. With no adapter, nothing changes even if a shortcut is checked.
     */
    public void setAbleDeleteFlag() {
        if (favoriteAdapter != null) {
            HashMap<Integer, CheckBox> checkBoxHashMap = favoriteAdapter.getCheckBoxHashMap();
            Iterator<Map.Entry<Integer, CheckBox>> iter = checkBoxHashMap.entrySet().iterator();
            boolean itemFlag = false;
            boolean addressFlag = false;
            while (iter.hasNext()) {
                Map.Entry<Integer, CheckBox> entry = iter.next();
                AppCompatCheckBox val = (AppCompatCheckBox) entry.getValue();
                if (val.isChecked()) {
                    itemFlag = true;
                    break;
                }
            }
            if (mBinding.favoriteHomeCheckbox.isChecked()) {
                addressFlag = true;
            }
            if (mBinding.favoriteCompanyCheckbox.isChecked()) {
                addressFlag = true;
            }
            if (!itemFlag && !addressFlag) {
                mBinding.favBottomButton.setEnabled(false);
                mBinding.favBottomButton.setTextColor(getResources().getColor(R.color.colorGray));
            } else {
                mBinding.favBottomButton.setEnabled(true);
                mBinding.favBottomButton.setTextColor(getResources().getColor(R.color.colorBlack));
            }
        }
    }
}
