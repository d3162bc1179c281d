/*
 * Builds an invite-or-add list from the phone's contacts. loadLocalContacts reads every phone
 * entry, keeps its digits and makes a "0086" number, then reload sends the local numbers to the
 * server in pages of 50 through loadPage, which chains itself until a short page. Contacts the
 * server marks as friends are dropped, registered ones get the server's profile fields, and the
 * rest stay as plain contacts; all go into checkedContacts, the list the adapter from setupList
 * displays. attachView must precede loadLocalContacts and setupList must precede the last page,
 * since both the view and the adapter are called without null checks.
 */
package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.LocalPersonAdapter;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.friend.CheckFriendBean;
import com.talleza.wallets.mvp.model.friend.InvateSmsTemplateBean;
import com.talleza.wallets.mvp.presenter.c.ContactPresenter;
import com.talleza.wallets.mvp.views.friend.activity.LocalContactActivity;
import com.talleza.wallets.mvp.views.friend.activity.ProfileActivity;
import com.talleza.wallets.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class LocalContactPresenter extends BaseRequestPresenter implements ContactPresenter {

    private final SettingStore business;
    private final RxAppCompatActivity hostActivity;
    private LocalContactActivity view;

    /**
     * Every phone entry read from the device, in cursor order; loadPage pages through sublists of
     * it.
     */
    private List<CheckFriendBean> localContacts = new ArrayList<>();
    /**
     * The same list object the adapter receives in setupList, so additions here appear on the next
     * notify; reload clears it.
     */
    private List<CheckFriendBean> checkedContacts = new ArrayList<>();

    private LocalPersonAdapter adapter;
    private int pageIndex = 0;
    private int pageSize = 50;
    private boolean hasMore = true;

    public LocalContactPresenter(SettingStore business, Activity activity) {
        this.business = business;
        hostActivity = (RxAppCompatActivity) activity;
    }

    public void attachView(BaseView v) {
        view = (LocalContactActivity) v;
    }

    /**
     * loadPage calls this itself after a full page, so one reload walks every page.
     */
    public void loadNextPage() {
        pageIndex++;
        loadPage(pageIndex);
    }

    public void reload() {
        pageIndex = 0;
        checkedContacts.clear();
        loadPage(pageIndex);
    }

    /**
     * Queries the Phone data table, so a contact with several numbers yields one entry per number.
     */
    public void loadLocalContacts() {
        ContentResolver resolver = hostActivity.getContentResolver();
        String[] phoneProjection = new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneProjection, null, null, null);
        if (cursor != null) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int telIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String name = cursor.getString(nameIndex);
                String localTel = cursor.getString(telIndex);
                // Only a "+86" at the start, after trimming, counts as a country code.
                boolean hasCountryCode = localTel != null && localTel.trim().startsWith("+86");
                // Keeps only ASCII digits, so "+86 138-0000" becomes "860000" plus the remaining
                // digits; the country code stays part of the local number.
                localTel = extractDigits(localTel);
                CheckFriendBean contact = new CheckFriendBean();
                contact.setLocalTel(localTel);
                // With "+86" the digits' leading "86" is cut first, so "+86 12345" gives local
                // "8612345" and tel "008612345", and a plain "12345" gives the same tel.
                contact.setTel("0086" + (hasCountryCode ? localTel.substring(2) : localTel));
                contact.setLocalName(name);
                localContacts.add(contact);
            }
            cursor.close();
        }

        // An empty address book never reaches the server; the view shows its empty notice and
        // stops refreshing.
        if (localContacts.size() > 0) {
            reload();
        } else {
            view.showEmptyToast(true);
            view.onRefreshComplete();
        }
    }

    public void setupList(RecyclerView recyclerView, EditText keywordView) {
        adapter = new LocalPersonAdapter(hostActivity, checkedContacts, adapterListener);
        recyclerView.setAdapter(adapter);

        keywordView.setInputType(InputType.TYPE_CLASS_TEXT);
        keywordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters asynchronously; the clear button shows while a keyword is typed.
                adapter.getFilter().filter(s);
                view.setClearButtonVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private LocalPersonAdapter.LocalPersonListener adapterListener = new LocalPersonAdapter.LocalPersonListener() {
        @Override
        public void onInvite(int position) {
            // The adapter reports positions in checkedContacts, its full list, even while filtered.
            final CheckFriendBean friend = checkedContacts.get(position);
            if (friend == null) {
                return;
            }
            // The invite text is fetched from the server on each tap, and the SMS app opens only
            // once it arrives.
            convert(getServerApi(hostActivity).getInviteSmsTemplate(), new SimpleObserver<InvateSmsTemplateBean>() {
                @Override
                public void onNext(InvateSmsTemplateBean bean) {
                    super.onNext(bean);
                    // The message is the contact's local name, a comma, then the template; the
                    // smsto address uses the raw local digits, not the "0086" form.
                    String smsBody = String.format("%s,%s", friend.getLocalName(), bean.getContent());
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(String.format("smsto:%s", friend.getLocalTel())));
                    intent.putExtra("sms_body", smsBody);
                    hostActivity.startActivity(intent);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    throwable.printStackTrace();
                    view.showToast(hostActivity.getString(R.string.invate_failed));
                }
            });
        }

        @Override
        public void onAddFriend(int position) {
            CheckFriendBean friend = checkedContacts.get(position);
            if (TextUtils.isEmpty(friend.getTel())) {
                return;
            }
            // ProfileActivity gets the "0086" form, the same one the server answer was matched on.
            Intent intent = new Intent(hostActivity, ProfileActivity.class);
            intent.putExtra("extra_profile_tel", friend.getTel());
            hostActivity.startActivity(intent);
        }
    };

    /**
     * Pages are half-open ranges of pageSize contacts. With 120 contacts page 0 is [0,50), page 1
     * is [50,100), and page 2 is clipped to [100,120); its 20 entries are fewer than pageSize, so
     * the chain stops. With exactly 100, page 2 is the empty range [100,100) and is still
     * requested with an empty number list before the chain stops.
     */
    private void loadPage(int pageIndex) {
        int fromIndex = pageIndex * pageSize; // [fromIndex, toIndex>
        int toIndex = fromIndex + pageSize;
        hasMore = toIndex <= localContacts.size() - 1;
        if (toIndex >= localContacts.size()) {
            toIndex = localContacts.size();
        }
        // A view over localContacts whose elements are the objects added to checkedContacts, so
        // the server fields set below also change the entries in localContacts.
        final List<CheckFriendBean> pageContacts = localContacts.subList(fromIndex, toIndex);
        String localTels = joinLocalTels(pageContacts);
        if (this.pageIndex == 1) {
            view.showProgress(hostActivity.getString(R.string.start_quering));
        }
        convert(getServerApi(hostActivity).getFriendList(localTels), new SimpleObserver<List<CheckFriendBean>>() {
            @Override
            public void onNext(List<CheckFriendBean> checkedList) {
                super.onNext(checkedList);
                if (view == null) {
                    return;
                }
                for (CheckFriendBean contact : pageContacts) {
                    // Matches on the "0086" tel, not the local digits that were sent.
                    int index = indexOfContact(contact, checkedList);
                    if (index != -1) {
                        CheckFriendBean checkedFriend = checkedList.get(index);
                        if (checkedFriend.isIs_friend()) {
                            // 过滤已好友
                            continue;
                        }
                        contact.setHead_img(checkedFriend.getHead_img());
                        contact.setId(checkedFriend.getId());
                        contact.setIs_register(true);
                        contact.setNickName(checkedFriend.getNickName());
                    }
                    // Unmatched contacts are kept as unregistered entries, so only confirmed
                    // friends are left out.
                    checkedContacts.add(contact);
                }

                // Only a short page stops the chain, and the adapter is redrawn only then, so
                // nothing new shows until every page is checked.
                if (pageContacts.size() < pageSize) {
                    // 所有联系人查询完毕
                    view.hideProgress();
                    view.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                } else {
                    // 继续查询下一页
                    loadNextPage();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failure stops the chain, leaving checkedContacts with the pages done so far
                // but unnotified; an error whose message equals the base_text_data1 string skips
                // the toast.
                super.onError(throwable);
                view.hideProgress();
                view.onRefreshComplete();
                String message = throwable.getMessage();
                if (!hostActivity.getString(R.string.base_text_data1).equals(message)) {
                    throwable.printStackTrace();
                    ToastUtil.showShort(hostActivity, hostActivity.getString(R.string.toast_get_data_error));
                }
            }
        });
    }

    /**
     * Linear search by tel returning the position in the server's answer, or -1 for a null or
     * empty answer; the parameter shadows the checkedContacts field.
     */
    private int indexOfContact(CheckFriendBean contact, List<CheckFriendBean> checkedContacts) {
        if (checkedContacts == null || checkedContacts.size() <= 0) {
            return -1;
        }
        for (CheckFriendBean checkedContact : checkedContacts) {
            if (checkedContact.getTel().equals(contact.getTel())) {
                return checkedContacts.indexOf(checkedContact);
            }
        }
        return -1;
    }

    /**
     * Returns null or empty input unchanged; otherwise keeps only the characters 0 to 9 in order,
     * so "+86 (1) 2-3" gives "86123".
     */
    private String extractDigits(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        String digits = "0123456789";
        for (char aChar : chars) {
            if (digits.contains(String.valueOf(aChar))) {
                builder.append(aChar);
            }
        }
        return builder.toString();
    }

    /**
     * Skips null contacts and empty numbers and drops the trailing comma; a page with no numbers
     * yields "".
     */
    private String joinLocalTels(List<CheckFriendBean> contacts) {
        StringBuilder builder = new StringBuilder();
        for (CheckFriendBean contact : contacts) {
            if (contact == null) {
                continue;
            }
            String tel = contact.getLocalTel();
            if (!TextUtils.isEmpty(tel)) {
                builder.append(tel).append(",");
            }
        }
        String joined = builder.toString();
        if (joined.length() > 0) {
            joined = joined.substring(0, joined.length() - 1);
        }
        return joined;
    }

    @Override
    public void detachView() {
        // loadPage's success callback returns early once view is null.
        view = null;
    }

}
