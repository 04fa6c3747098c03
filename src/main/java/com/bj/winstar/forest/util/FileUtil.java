/*
 * Groups several file helpers: an image suffix test, streaming an APK download to disk with
 * percentage callbacks, and decoding a downloaded image to store it as PNG. It also downsamples a
 * photo to a small JPEG, adds two decimals, and checks the top activity. The download and image
 * methods return the written path on success and null when an I/O step fails, closing their
 * streams in finally blocks.
 */
package com.bj.winstar.forest.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.net.progress.ProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

import okhttp3.ResponseBody;

public class FileUtil {
    /**
     * Matching is case-sensitive, so only these exact spellings count; "Jpg" does not.
     */
    private final static String[] imageSuffixes ={"jpg","jpeg","png","JPG","PNG","JPEG"};


    public static boolean isImageFile(String filePath) {
        // With no dot, lastIndexOf gives -1 and the whole path is compared against the list.
        String suffixes = filePath.substring(filePath.lastIndexOf(".") + 1);
        for (String suffix: imageSuffixes) {
            if (suffixes.equals(suffix)) {
                return true;
            }
        }
        return false;
    }

    public static String downloadApk(ResponseBody response,ProgressListener listener  ){
        String filePath=AppDirectories.getRootDir() + File.separator + "new_forest.apk";
        File saveFile=new File(filePath);
        // Any earlier download at the fixed path is removed first.
        if (new File(filePath).exists())
            new File(filePath).delete();
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;
        long progress=0;
        int currentProgress=0;
        try {
            long total = response.contentLength();
            is = response.byteStream();

            saveFile.createNewFile();
            fos = new FileOutputStream(saveFile);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                progress += len;
                // Progress is reported only when the whole percentage rises, so a 2048000-byte
                // file first fires after 20480 bytes (1%) and at most about 100 times in all; the
                // last argument is true once every byte has arrived.
                int newProgress = (int) (100 * progress / total);
                if (newProgress > currentProgress){
                    listener.postProgress(progress, total, progress == total);
                    currentProgress = newProgress;
                }
            }
            return filePath;
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        }finally {
            try {
                if (fos!=null){
                    fos.flush();
                    fos.close();
                }
                if (is != null)
                    is.close();



            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static  String saveImage(String  name, ResponseBody response) {
        String filePath=AppDirectories.getWorkformIconDir() + File.separator + name;
        File saveFile=new File(filePath);
        if (new File(filePath).exists())
            new File(filePath).delete();
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = response.byteStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Full decode, not bounds only, so the image is loaded into memory; undecodable data
            // returns null before any file is created.
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
            if (bitmap == null)
                return null;
            saveFile.createNewFile();
            fos = new FileOutputStream(saveFile);
            // Re-encodes as PNG whatever format was downloaded.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            return filePath;
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        }finally {
            try {
                if (fos!=null){
                    fos.flush();
                    fos.close();
                }
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public static String compressImage(File oldFile,String outFilePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so no pixels are allocated.
            options.inJustDecodeBounds = true;
            options.inSampleSize = 7;
            FileInputStream inputStream = new FileInputStream(oldFile);
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            int scale = 1;
            // Doubles the sample size while both halved sides stay at least 75 pixels; a 4000x3000
            // image reaches scale 32 and decodes to about 125x93.
            while (options.outWidth / scale / 2 >= 75 && options.outHeight / scale / 2 >= 75) {
                scale *= 2;
            }

            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = scale;
            inputStream = new FileInputStream(oldFile);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options2);
            inputStream.close();

            // The source file is deleted once it is decoded into memory, before the output file is
            // created.
            oldFile.delete();


            File compressFile = new File(outFilePath);
            compressFile.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(compressFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } finally {
                outputStream.close();
            }
            return compressFile.getAbsolutePath();
        } catch (Exception e) {
            return null;

        }
    }




    // 解决小数加法计算错误
    public static double addPrecise(double a, double b){
        // A NaN second operand is ignored and a is returned unchanged.
        if (Double.isNaN(b)){
            return a;
        }
        // Going through Double.toString makes BigDecimal use the short decimal text, so 0.1 and
        // 0.2 sum to 0.3 instead of 0.30000000000000004; the result is rounded half-up to two
        // places.
        BigDecimal value1 = new BigDecimal(Double.toString(a));
        BigDecimal value2 = new BigDecimal(Double.toString(b));
        return value1.add(value2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // 判断Activity对象是否处于栈顶
    public static boolean isTopActivity(Class tclass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the most recent task's top activity and compares fully qualified class
        // names.
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        if (cn.getClassName().equals(tclass.getName())) {
            return true;
        }
        return false;
    }


}
