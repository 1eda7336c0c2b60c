/*
 * Wraps one binder and sends transactions through it: T0 issues the call with the given code,
 * turns any exception carried in the reply into a thrown one, and hands back the reply parcel.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
    public final IBinder a;

    public zza(IBinder iBinder) {
        this.a = iBinder;
    }

    /**
     * The request parcel is always recycled here. On success the caller owns the returned reply
     * and must recycle it; on a RuntimeException the reply is recycled before rethrowing.
     */
    public final Parcel T0(Parcel parcel, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.a.transact(i, parcel, obtain, 0);
            obtain.readException();

            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.a;
    }
}
