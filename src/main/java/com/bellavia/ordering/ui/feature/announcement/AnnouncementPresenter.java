/*
 * Loads one announcement for the announcement screen and records when it has been seen. start asks
 * the repository which announcement id to show and passes it to getAnnouncement. getAnnouncement
 * subscribes to the repository stream and pushes each non-null result to the view while a view is
 * attached. announcementViewed writes the shown state back to the same repository.
 */
package com.bellavia.ordering.ui.feature.announcement;

import com.bellavia.ordering.model.marketing.Announcement;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.repository.AnnouncementRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;

import io.reactivex.subscribers.DisposableSubscriber;

public class AnnouncementPresenter extends BasePresenter<AnnouncementContract.View>
        implements AnnouncementContract.Presenter {

    private AnnouncementRepository announcementRepository;

    public AnnouncementPresenter(AnnouncementRepository announcementRepository) {
        this.announcementRepository = announcementRepository;
    }

    @Override
    public void start() {
        String announcementToShowId = announcementRepository.getAnnouncementToShow();
        getAnnouncement(announcementToShowId);
    }

    @Override
    public void getAnnouncement(String announcementId) {

        // The subscription goes into the composite disposable from BasePresenter, so it can be
        // disposed along with the presenter instead of outliving it.
        getCompositeDisposable().add(announcementRepository.getAnnouncement(announcementId)
                .subscribeWith(new DisposableSubscriber<DataResult<Announcement>>() {
                    @Override
                    public void onNext(DataResult<Announcement> announcementDataResult) {

                        // Results can arrive after the view has detached, so each emission is
                        // dropped unless a view is attached. A DataResult whose data is null is
                        // also ignored.
                        if (isViewAttached()) {

                            Announcement announcement = announcementDataResult.getData();

                            if (announcement != null) {

                                getView().viewAnnouncement(announcement);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                        if (isViewAttached()) {

                            // The throwable itself is not passed on; the view receives null.
                            getView().showErrors(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void announcementViewed(String id) {

        announcementRepository.setAnnouncementShown(id);
    }
}
