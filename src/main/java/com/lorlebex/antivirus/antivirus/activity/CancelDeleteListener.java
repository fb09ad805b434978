/*
 * Carries the item listener and the tapped row's bean into the remove callback of a detail dialog;
 * ItemDetailsListener creates one per opened dialog.
 */
package com.lorlebex.antivirus.antivirus.activity;

import com.lorlebex.antivirus.antivirus.bean.AntivirusBean;

import unnamed.VirusDetailDialog;

public class CancelDeleteListener implements VirusDetailDialog.OnRemoveListener {

    public final ItemDetailsListener listener;
    public final AntivirusBean bean;

    public CancelDeleteListener(ItemDetailsListener listener, AntivirusBean bean) {
        this.listener = listener;
        this.bean = bean;
    }
}
