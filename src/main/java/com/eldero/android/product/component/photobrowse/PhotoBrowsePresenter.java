/*
 * Drives a photo-browse screen: it fetches a photo set over HTTP, parses it with Gson into a
 * PhotoEntity plus a flat list of image URLs, and hands both to the view. It also reads a comment
 * count, adds or removes local favorites and downloads images to external storage. Every network
 * call is bound to the activity lifecycle until ActivityEvent.DESTROY. Callbacks that reach the
 * view check getView() for null first, because the view may be gone when a response arrives.
 * Favorite calls go straight to FavoriteRepository and report nothing back.
 */
package com.eldero.android.product.component.photobrowse;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BaseMvpPresenter;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.DownloadCallback;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.AppContextHolder;
import com.eldero.android.complat.utils.FileHelper;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.praise.InfoCountRequest;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PhotoBrowsePresenter extends BaseMvpPresenter<PhotoBrowseContract.PhotoBrowseView,ActivityEvent>{
    /**
     * Each presenter builds its own request builder, favorite store and count request; none of
     * them is passed in from outside.
     */
    private PhotoRequestFactory photoModel = new PhotoRequestFactory();
    private FavoriteRepository favoriteManager = new FavoriteRepository();
    private InfoCountRequest praiseManager = new InfoCountRequest();


    public void addFavorite(InfoItem infoItem) {
        favoriteManager.saveFavorite(infoItem);
    }

    public void showFavoriteState(String id) {
        if (getView() != null) {
            // The view gets the favorite state as it is at this moment; addFavorite and
            // cancelFavorite do not update the view, so this has to be called again to refresh it.
            getView().setCollected(favoriteManager.isFavorite(id));
        }
    }

    public void loadPhotos(String url, String id) {
        photoModel.buildPicRequest(url, id).execute(getLifecycle(), ActivityEvent.DESTROY, new HttpCallback<String>() {
            @Override
            public void onSuccess(String res) {
                // The response must carry a pics array, since getPics() is looped over directly.
                PhotoEntity data = new Gson().fromJson(res, PhotoEntity.class);
                // imgs keeps the order of getPics(), so URL i belongs to pic i; three pics give a
                // three-entry list.
                ArrayList<String> imgs = new ArrayList<>();
                for (PhotoEntity.PhotoItem item:data.getPics()){
                    imgs.add(item.getUrl());
                }
                if (getView() != null) {
                    getView().showPhotos(data, imgs);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // On failure the view switches to its empty state and shows the error text as a
                // toast.
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(errorMsg);
                }
            }
        });
    }

    public void loadCommentCount(String titleId, String resourceid, int type) {
        // type is sent as its decimal string, so 2 becomes "2".
        praiseManager.buildInfoCountRequest(titleId, resourceid, String.valueOf(type)).execute(getLifecycle(), ActivityEvent.DESTROY, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                PariseNumBean pariseNumBean = new Gson().fromJson(response, PariseNumBean.class);
                String cc = pariseNumBean.getCommentnum();
                // The count arrives as a string and is shown only when it is non-empty and not
                // "0"; "12" is passed on as "12", while "0" leaves the view as it was.
                if (!StringUtils.isEmpty(cc) && !"0".equals(cc)) {
                    if (getView() != null) {
                        getView().showCommentCount(cc);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    public void cancelFavorite(String id) {
        favoriteManager.deleteFavorite(id);
    }

    public void downloadShareImage( String id, String imgUrl) {
        // The share image is stored as <pictures dir>/share/<id>.png; the path ends in "/share/"
        // so the file name can be appended directly.
        String savePath = FileUtils.getExternalDir(Environment.DIRECTORY_PICTURES) + "/share/";
        File checkFile = FileHelper.getFileByPath(savePath + id + ".png");
        // If that file already exists nothing is downloaded; otherwise it is fetched to that exact
        // directory and name.
        if (FileHelper.isFileExists(checkFile)) {

        } else {
            HttpClient.download(imgUrl)
                    .setDir(savePath)
                    .setFileName(id + ".png")
                    .execute(getLifecycle(),ActivityEvent.DESTROY,new DownloadCallback() {

                        @Override
                        public void onProgress(int progress, long downloadSize) {
                        }

                        @Override
                        public void onSuccess(File file) {

                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {

                        }
                    });
        }
    }

    public void savePhoto(String imgUrl){
        // The file name is the current time to the second in the pattern yyyy-MM-dd_HH-mm-ss, so
        // two saves within the same second get the same name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        Date curDate = new Date();
        String name = formatter.format(curDate);
        // savePath repeats the directory and file name passed to setDir and setFileName below, so
        // it names the file the download writes; the two expressions must stay in step.
        String savePath = Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + AppContextHolder.getContext().getPackageName()+"/"+name+".jpg";
        HttpClient.download(imgUrl)
                .setDir(Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + AppContextHolder.getContext().getPackageName()+"/")
                .setFileName(name+".jpg")
                .execute(getLifecycle(),ActivityEvent.DESTROY,new DownloadCallback() {

                    @Override
                    public void onProgress(int progress, long downloadSize) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        try {
                            // From API 19 a scan request for the single saved file is broadcast;
                            // older versions broadcast ACTION_MEDIA_MOUNTED for the whole external
                            // storage root instead.
                            if (Build.VERSION.SDK_INT >= 19) {
                                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri contentUri = Uri.fromFile(new File(savePath));
                                scanIntent.setData(contentUri);
                                AppContextHolder.getContext().sendBroadcast(scanIntent);
                            } else {
                                AppContextHolder.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                                        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                            }
                        } catch (Exception e) {
                            // An exception while broadcasting is printed and swallowed, so the
                            // toast below still shows.
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        }
                        if (getView() != null) {
                            // The toast shows the full path of the saved file.
                            getView().toastMessage("保存路径为："+savePath);
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            // A failed download shows a fixed message; errorMsg is not shown.
                            getView().toastMessage("保存失败");
                        }
                    }
                });
    }

}
