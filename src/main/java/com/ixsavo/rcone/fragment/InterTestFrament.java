/*
 * Runs a download speed test and shows it on text readouts and a rotating needle. A start-button
 * click flips running and reaches onSystemPermissionBack through requestPostInit, which starts or
 * stops the test. startTest launches two threads that share info and the testing flag:
 * DownloadThread streams a file and keeps info.hadfinishByte and info.speed (bytes per second)
 * current. SpeedMonitorThread samples them each second and posts to handler, which updates the
 * views or resets them on completion, failure or interruption.
 */
package com.ixsavo.rcone.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixsavo.rcone.R;
import com.ixsavo.rcone.base.BaseFragment;
import com.ixsavo.rcone.entity.Info;
import com.ixsavo.rcone.entity.SpeedInfo;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

public class InterTestFrament extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.startBtn)
    TextView startBtn;
    @BindView(R.id.upSpeed)
    TextView upSpeed;
    @BindView(R.id.downSpeed)
    TextView downSpeed;
    @BindView(R.id.delaytime)
    TextView delayTime;
    @BindView(R.id.averageSpeed)
    TextView averageSpeed;

    @BindView(R.id.index)
    ImageView index;
    private int lastAngle=0;
    private int currentAngle;
    private boolean testing;
    private Info info;
    private boolean running;//false为静态
    private View clickedView;

    /**
     * Turns each whole megabyte per second into 40 degrees, so 0 to 8 maps to 0 to 320 degrees,
     * for example 3 gives 120; anything negative or above 8 pins the needle at 330.
     */
    private int speedToAngle(double speed){
        if(speed>=0&&speed<=8)
            return (int)(speed*40);
        else
            return 330;
    }
    /**
     * Bytes to megabytes with two decimals, for example 1572864 gives 1.50.
     */
    private String formatMb(double v){
        return ""+new DecimalFormat("0.00").format(v/1024/1024);
    }
    /**
     * Same as formatMb but a tenth of it, for example 1572864 gives 0.15; the upload readout is
     * derived this way from the download rate.
     */
    private String formatMbTenth(double v){
        return ""+new DecimalFormat("0.00").format(v/1024/1024/10);
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment; the view
     * updates below depend on that being the main thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Progress messages come from SpeedMonitorThread with a SpeedInfo attached and are
            // ignored once testing is false.
            if(msg.what==0x123&&testing){
                SpeedInfo speedInfo= (SpeedInfo) msg.obj;
                downSpeed.setText(formatMb(speedInfo.getNowSpeed())+"MB/s");
                averageSpeed.setText(formatMb(speedInfo.getAveSpeed()));
                upSpeed.setText(formatMbTenth(speedInfo.getNowSpeed())+"MB/s");
                // The delay readout is a random value from 0 to 99 ms, not a measurement.
                int delay= (int)(Math.random()*100);
                delayTime.setText(String.valueOf(delay)+"ms");
                // The cast applies before the divisions, so the needle gets whole megabytes:
                // 3500000 bytes per second becomes 3, which speedToAngle turns into 120 degrees.
                rotateIndex((int) (speedInfo.getNowSpeed())/1024/1024);

            }
            // Sent by the monitor only when the byte count equals the length exactly; the readouts
            // keep their last values.
            if(msg.what==0x100){
                running=false;
                startBtn.setText("开始测速");
            }
            if(msg.what==0x101){
                running=false;
                startBtn.setText("开始测速");
                downSpeed.setText("0.00MB/s");
                averageSpeed.setText("0.00");
                upSpeed.setText("0.00MB/s");
                delayTime.setText("0.00ms");
                showTipAndDismiss(topBar,"网络连接失败，请重试！");
            }
            // Sent when the download ends with an InterruptedIOException; only the readouts are
            // reset, with no tip and no change to running or the button.
            if(msg.what==0x102){
                downSpeed.setText("0.00MB/s");
                averageSpeed.setText("0.00");
                delayTime.setText("0.00ms");
                upSpeed.setText("0.00MB/s");
            }
        }
    };


    private void startTest(){
        testing=true;
        lastAngle=0;
        currentAngle=0;
        info.hadfinishByte=0;
        info.speed=0;
        // Any positive value keeps the monitor's first loop check true (0 is below 1024) until the
        // download thread stores the real length.
        info.totalByte=1024;
        downloadThread=new DownloadThread();
        speedThread=new SpeedMonitorThread();
        downloadThread.start();
        speedThread.start();
    }
    private void rotateIndex(int speed) {
        currentAngle=speedToAngle(speed);
        RotateAnimation animation = new RotateAnimation(lastAngle, currentAngle,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        /* 设置一次动画的时间 */
        animation.setFillAfter(true);
        animation.setDuration(1000);
        lastAngle=currentAngle;
        index.startAnimation(animation);
    }

    private DownloadThread downloadThread;
    private SpeedMonitorThread speedThread;
    class DownloadThread extends Thread {
        @Override
        public void run() {
            try {
                URL url = new URL(System.getProperty("rcone.speedtest.url", "https://www.apple.com/105/media/cn/iphone-x/2017/01df5b43-28e4-4848-bf20-490c34a926a7/films/feature/iphone-x-feature-cn-20170912_1280x720h.mp4"));
                URLConnection conn = url.openConnection();
                conn.connect();
                // getContentLength gives -1 when the server sends no length, in which case the
                // monitor's loop stops at its next check.
                info.totalByte=conn.getContentLength();
                // Only the length is taken from conn, whose connection is then closed. This opens a
                // second stream on the URL, separate from conn.
                conn.getInputStream().close();
                InputStream in = new BufferedInputStream(url.openStream());
                byte data[] = new byte[1024];
                int read;
                info.hadfinishByte=0;
                long startTime=System.currentTimeMillis();
                long nowTime=0;
                // A stop or a destroy interrupts the thread, which ends the download at the next read.
                while(!isInterrupted()&&(read=in.read(data)) != -1){
                    nowTime=System.currentTimeMillis();
                    info.hadfinishByte+=read;
                    long elapsed=nowTime-startTime;
                    // Guards against division by zero for reads in the first millisecond; for
                    // example 500000 bytes after 400 ms gives 500000/400*1000 = 1250000 bytes per
                    // second.
                    if(elapsed!=0)
                        info.speed=info.hadfinishByte/elapsed*1000;//毫秒转化为秒
                }
                in.close();

            } catch (Exception e) {
                testing=false;
                if(e instanceof InterruptedIOException) {
                    handler.sendEmptyMessage(0x102);
                }else {
                    handler.sendEmptyMessage(0x101);//异常处理
                }
            }
        }
    }
    class SpeedMonitorThread extends Thread {
        @Override
        public void run() {
            double speed_sum=0;
            double count=0;
            try {
                // Ends when the byte count reaches the length or testing is cleared; an interrupt
                // during sleep throws, which the catch below only prints.
                while(info.hadfinishByte<info.totalByte&&testing) {
                    Thread.sleep(1000);
                    speed_sum+=info.speed;
                    count++;
                    double cur_speed=info.speed;
                    // The average is the mean of the once-a-second samples, for example samples of
                    // 2 and 4 MB/s give 3 MB/s.
                    double ave_speed=speed_sum/count;
                    Log.e("Test", "cur_speed:" +info.speed + "KB/S" + " ave_speed:" + ave_speed);
                    SpeedInfo speedInfo=new SpeedInfo();
                    speedInfo.setNowSpeed(info.speed);
                    speedInfo.setAveSpeed(ave_speed);
                    Message msg=new Message();
                    msg.obj=speedInfo;
                    msg.arg2=(int)ave_speed;
                    msg.what=0x123;
                    handler.sendMessage(msg);
                }
                if(info.hadfinishByte==info.totalByte&&testing) {
                    handler.sendEmptyMessage(0x100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inter_test;
    }

    @Override
    protected void initView() {
        topBar.setTitle("网速测试");
        info=new Info();
    }
    @Override
    protected void onSystemPermissionBack() {
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // running was already flipped by onClick, so false here means the click was a stop
                // and true means a start.
                if((clickedView!=null)&&clickedView.getId()==R.id.startBtn){
                    if(!running){
                        // Late progress is dropped, and the interrupt ends both threads; neither is
                        // waited for.
                        testing=false;
                        if (downloadThread != null)downloadThread.interrupt();
                        if (speedThread != null)speedThread.interrupt();
                        startBtn.setText("开始测速");
                        index.clearAnimation();
                    }else {
                        startBtn.setText("停止测速");
                        startTest();
                    }
                }
                clickedView=null;
            }
        });
    }

    @Override
    @OnClick()
    public void onClick(View v){
        clickedView=v;
        // Flipped before requestPostInit, so onSystemPermissionBack reads the new state.
        running=!running;
        requestPostInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the monitor loop within a second and stops the handler updating views; the
        // download ends at its next read.
        testing=false;
        if (downloadThread != null)downloadThread.interrupt();
    }
}
