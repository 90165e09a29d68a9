/*
 * Builds the remote-control page and turns its button taps into Bluetooth commands. onCreate
 * stores the section number from the arguments (default 1) in a PageViewModel. onCreateView
 * inflates the layout, wires one button itself and lets ButterKnife attach the other buttons to
 * the setClick and chansetClick handlers. Each handler either shows a "not yet available" toast or
 * calls send, which, while a BLE device is connected, picks a fixed hex command by code and hands
 * it to the host activity's initWrite. Codes 11 and 17 also open a dialog whose OK button sends
 * the matching end code, 111 or 171.
 */
package com.dravadex.yuxinvoicestudy.ui.main;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.clj.fastble.BleManager;
import com.dravadex.yuxinvoicestudy.BleService;
import com.dravadex.yuxinvoicestudy.R;
import com.dravadex.yuxinvoicestudy.DravaDexMainActivity;
import com.dravadex.yuxinvoicestudy.ui.Model.PageViewModel;
import com.dravadex.yuxinvoicestudy.utils.SharedPreferencesUtils;

/**
 * Remote-control page. Each button sends a fixed hex command through the host activity, which must
 * be DravaDexMainActivity, or the casts below throw ClassCastException.
 */
public class RemoteControlFragment extends Fragment {

    private PageViewModel pageViewModel;

    /**
     * The fragment argument representing the section number for the
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Called only by newInstance. The body is empty, so the section number in the arguments bundle
     * is the only state the new page carries.
     */
    private RemoteControlFragment(BleService bleService) {
    }

    /**
     * For the fragment manager, which makes the page again after a rotation or a restore.
     */
    public RemoteControlFragment() {
    }

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    static RemoteControlFragment newInstance(int index,BleService bleService) {
        RemoteControlFragment fragment = new RemoteControlFragment(bleService);
        // The index goes into the arguments bundle, not a field, because the bundle is kept when
        // the fragment manager re-creates the page through the public constructor.
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this fragment, so the same instance comes back across
        // configuration changes for as long as the fragment lives.
        pageViewModel = ViewModelProviders.of(this).get(PageViewModel.class);
        // If the fragment was made without arguments, the index falls back to 1.
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        pageViewModel.setIndex(index);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_remote_control, container, false);
        pageViewModel.getText().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
            }
        });

        LinearLayout redDotOn = root.findViewById(R.id.iv_rcf_040);
        redDotOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button calls initWrite directly, without send's connection check. With no
                // device connected, the write is still attempted and no "connect Bluetooth" toast
                // appears.
                String hex = "fe010011753100000a001202434d18914e";
                ((DravaDexMainActivity)getActivity()).initWrite(hex);
            }
        });

        // This binds the remaining buttons through RemoteControlFragment_ViewBinding. It must run
        // after inflation, since that class looks up each button id in root and throws if one is
        // missing.
        ButterKnife.bind(this,root);
        return root;
    }

    /**
     * The handlers are package-private rather than private because the binding class in the same
     * package calls them directly.
     */
    void setClick(){
        send(1);
    }

    void setClick2(){
        //功能暂未开放
        showNoFunction();
    }

    void setClick3(){
        send(3);
    }

    void chansetClick4(){
        send(4);
    }

    void setClick5(){
        //功能暂未开放
        showNoFunction();
    }

    void setClick6(){
        //功能暂未开放
        showNoFunction();
    }

    void chansetClick7(){
        send(7);
    }

    void setClick8(){
        //功能暂未开放
        showNoFunction();
    }

    void chansetClick9(){
        send(9);
    }

    void chansetClick10(){
        send(10);
    }

    //快退
    void chansetClick11(){
        // send shows its own toast when nothing is connected. The dialog is shown only while
        // connected, and its OK button sends the end-rewind code 111.
        send(11);
        if (isConnected()) {
            tipDialog(getActivity(),false);
        }
    }


    void setClick12(){
        //功能暂未开放
        showNoFunction();
    }

    void setClick13(){
        //功能暂未开放
        showNoFunction();
    }

    void setClick14(){
        //功能暂未开放
        showNoFunction();
    }

    void setClick15(){
        //功能暂未开放
        showNoFunction();
    }


    void chansetClick16(){
        send(16);
    }

    //快进
    void chansetClick17(){
        // Same pattern as chansetClick11, with isPre set to true, so the dialog's OK button sends
        // the end-forward code 171.
        send(17);
        if (isConnected()) {
            tipDialog(getActivity(),true);
        }
    }

    void setClick18(){
        send(18);
    }

    //按指令码发送对应的蓝牙指令，需先连接蓝牙
    private void send(int type){
        // The connection is checked before any code is chosen. When it is down, nothing is written
        // and only the toast appears.
        if(isConnected()){
            String hex = "";
            switch (type){
                case 1:
                    hex = "fe010011753100000a001202433618914e";
                    break;
                case 3:
                    hex = "fe010011753100000a001202434618914e";
                    break;
                case 4:
                    hex = "fe010011753100000a001202433118914e";
                    break;
                case 7:
                    hex = "fe010011753100000a001202434218914e";
                    break;
                case 9:
                    hex = "fe010011753100000a001202433518914e";
                    break;
                case 10:
                    hex = "fe010011753100000a001202433918914e";
                    break;
                case 11:
                    //快退
                    hex = "fe010012753100000a00120343383118914e";
                    break;
                case 16:
                    hex = "fe010011753100000a001202433418914e";
                    break;
                case 17:
                    //快进
                    hex = "fe010012753100000a00120343373118914e";
                    break;
                case 18:
                    hex = "fe010011753100000a001202434118914e";
                    break;
                case 111:
                    //结束快退
                    hex = "fe010012753100000a00120343383218914e";
                    break;
                case 171:
                    //结束快进
                    hex = "fe010012753100000a00120343373218914e";
                    break;
            }

            //指令3需先同步收藏夹
            if(type == 3){
                if(SharedPreferencesUtils.getIsSyncCollection(getActivity())){
                    ((DravaDexMainActivity)getActivity()).initWrite(hex);
                }else{
                    Toast.makeText(getContext(),"请先同步收藏夹",Toast.LENGTH_SHORT).show();
                }
            }else{
                ((DravaDexMainActivity)getActivity()).initWrite(hex);
            }
        }else{
            Toast.makeText(getContext(),"请先连接蓝牙",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * BleManager is asked each time about its current device, so the result can change between a
     * handler's send and its dialog, or while the dialog stays open.
     */
    private boolean isConnected(){
        return BleManager.getInstance().isConnected(BleManager.getInstance().getBleDevice());
    }

    private void showNoFunction(){
        Toast.makeText(getActivity(), "该功能暂未开放", Toast.LENGTH_SHORT).show();
    }

    public interface OnConnectBleRemoteListener {
        void setSwitch(Boolean is);
    }

    //快进/快退中弹出提示，点击确定发送结束指令
    public  void tipDialog(Context context,Boolean isPre){
        // isPre chooses both the message and the end code: true gives the fast-forward text and
        // code 171, false gives the rewind text and code 111.
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle("提示：");
        builder.setMessage(isPre?"快进中点击结束":"快退中点击结束");//设置内容
        builder.setIcon(R.drawable.cloude_school);
        // Because the dialog can be cancelled, dismissing it with back or an outside tap runs only
        // the cancel listener, which logs. No end command is sent in that case.
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(context,"你点击了确定",Toast.LENGTH_SHORT).show();
                if(isPre){
                    // send checks the connection again here. If the link dropped while the dialog
                    // was open, the user gets the "connect Bluetooth" toast instead of a write.
                    send(171);
                }else{
                    send(111);
                }

                dialog.dismiss();
            }
        });
        // The dialog is created first so the show and cancel listeners can be attached before
        // show() is called.
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Log.e("tipDialog","对话框显示了");
            }
        });
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("tipDialog","对话框消失了");
            }
        });
        alertDialog.show();
    }

}
