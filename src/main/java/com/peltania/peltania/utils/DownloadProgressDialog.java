/*
 * Shows download progress as a bar, a size label and a percent label inside an AlertDialog.
 * setTotalSize picks kilobytes or megabytes and stores the total in that unit. setCurrentSize
 * converts bytes with the same unit and posts a message. The Handler built in onCreate then
 * redraws the views on the thread that created it. setTotalSize must come before setCurrentSize,
 * and setCurrentSize needs onCreate to have run, because the Handler only exists from then on.
 */
package com.peltania.peltania.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltania.peltania.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DownloadProgressDialog extends AlertDialog {
    private ProgressBar progressBar;
    private TextView sizeText;
    private TextView percentText;
    private static final NumberFormat percentFormat = NumberFormat.getPercentInstance();
    /**
     * Sizes keep at most two decimals, e.g. 3.14159 is shown as 3.14.
     */
    private static final DecimalFormat sizeFormat = new DecimalFormat("###.##");

    private double currentSize;
    private double totalSize;
    /**
     * Divisor that turns bytes into the shown unit: 1024 for K, 1024*1024 for M.
     */
    private int unitSize = 1024;
    private int lastPercent = 0;
    private Handler handler;

    public DownloadProgressDialog(Context context) {
        super(context);
    }

    private void notifyUpdate() {
        handler.sendEmptyMessage(0);
    }

    /**
     * 设置下载总大小(byte)
     *
     * @param totalSize
     */
    public void setTotalSize(double totalSize) {
        // Totals above one megabyte are shown in M: 5242880 bytes gives unitSize 1048576 and
        // totalSize 5.0.
        if (totalSize > 1024 * 1024) {
            unitSize = 1024 * 1024;
        } else {
            unitSize = 1024;
        }
        this.totalSize = totalSize / unitSize;
    }

    /**
     * 设置已经下载多少(byte)
     *
     * @param currentSize
     */
    public void setCurrentSize(double currentSize) {
        this.currentSize = currentSize / unitSize;
        notifyUpdate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                double percent = currentSize / totalSize;

                // Views are redrawn only when the whole percent changes: 0.371 and 0.379 both give
                // 37, so only the first of them updates.
                if (lastPercent != (int) (percent * 100)) {
                    progressBar.setProgress((int) (percent * 100));
                    sizeText.setText(sizeFormat.format(currentSize) + (unitSize == 1024 ? "K" : "M") + "/" + sizeFormat.format(totalSize) + (unitSize == 1024 ? "K" : "M"));
                    percentText.setText(percentFormat.format(percent));
                    lastPercent = (int) (percent * 100);
                }
            }
        };

        View view = inflater.inflate(R.layout.alert_dialog_progress, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        progressBar.setMax(100);
        sizeText = (TextView) view.findViewById(R.id.progress_number);
        percentText = (TextView) view.findViewById(R.id.progress_percent);

        // setView has to precede super.onCreate, where AlertDialog builds its content.
        setView(view);
        notifyUpdate();
        super.onCreate(savedInstanceState);
    }
}
