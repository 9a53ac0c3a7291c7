/*
 * Sends radio favorite toggles and radio comments to the server. Both requests wrap their failure
 * callbacks with notSignedOr.
 */
package com.brinezo.jparedu.app.presenter;

import com.brinezo.jparedu.app.base.RxPresenter;
import com.brinezo.jparedu.app.presenter.contract.Contract_MusicPlayer;
import com.brinezo.jparedu.app.repository.http.ApiService;
import com.google.gson.Gson;

import javax.inject.Inject;

public class Presenter_MusicPlayer extends RxPresenter<Contract_MusicPlayer.View>
        implements Contract_MusicPlayer.Presenter {

    private final ApiService api;
    /**
     * Created once per presenter and handed out by getGson, so callers share this single instance.
     */
    private final Gson gson = new Gson();

    @Inject
    public Presenter_MusicPlayer(ApiService api) {
        this.api = api;
    }

    @Override
    public void addOrCancelRadioCollect(String radioId) {
        // The returned favored value is not passed on; the view only learns that the toggle
        // succeeded.
        request(api.addOrCancelRadioCollect(radioId), favored -> mView.addOrCancelRadioCollectSuccess(),
                notSignedOr(msg -> mView.addOrCancelRadioCollectFailed(msg)));
    }

    @Override
    public void addRadioComment(String radioId, String comment) {
        request(api.addRadioComment(radioId, comment), o -> mView.addCommentSuccess(),
                notSignedOr(msg -> mView.showRadioCommentFailMessage(msg)));
    }

    @Override
    public Gson getGson() {
        return gson;
    }
}
