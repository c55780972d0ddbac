package com.lanlanix.youtan.home.ui.fragment;

import com.lanlanix.youtan.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 视频权限监听
 */
class MainFragmentClosure6 implements Observer<Boolean> {

    final MainFragment mainFragment;

    MainFragmentClosure6(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Boolean isGrant) {
        // A null value would throw when unboxed.
        if (isGrant) { // 赋予了权限
            // Opens video only when the permission request emits true.
            mainFragment.goVideo();
        } else { // 没有赋予权限
            ToastUtil.showShortToastCenter("缺少运行所需权限");
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
