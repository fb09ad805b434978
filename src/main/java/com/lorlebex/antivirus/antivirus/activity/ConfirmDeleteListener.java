/*
 * Carries the item listener and the tapped row's bean into the uninstall callback of a detail
 * dialog; ItemDetailsListener creates one per opened dialog.
 */
package com.lorlebex.antivirus.antivirus.activity;

import com.lorlebex.antivirus.antivirus.bean.AntivirusBean;

import unnamed.VirusDetailDialog;

public class ConfirmDeleteListener implements VirusDetailDialog.OnUninstallListener {

    public final ItemDetailsListener listener;
    public final AntivirusBean bean;

    public ConfirmDeleteListener(ItemDetailsListener listener, AntivirusBean bean) {
        this.listener = listener;
        this.bean = bean;
    }
}
