/*
 * Client-side proxy for a remote advertising-ID service. Each method puts the service's interface
 * token in a fresh parcel, sends it through T0 under a fixed transaction code, reads one value
 * from the reply and recycles the reply.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzd extends zza implements zzf {

    public zzd(IBinder iBinder) {
        super(iBinder);
    }

    @Override
    public final String zzc() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // Code 1; the reply carries a single string, which can be null if the service wrote none.
        Parcel transact = T0(obtain, 1);
        String readString = transact.readString();
        transact.recycle();
        return readString;
    }

    @Override
    public final boolean zzd() throws RemoteException {
        boolean z;
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel transact = T0(obtain, 6);
        int value = zzc.a;
        // The reply's boolean travels as an int; any nonzero value reads as true.
        if (transact.readInt() != 0) {
            z = true;
        } else {
            z = false;
        }
        transact.recycle();
        return z;
    }

    @Override
    public final boolean zze() throws RemoteException {
        boolean z;
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        int value = zzc.a;
        // One int argument of 1 follows the token before the call goes out with code 2.
        obtain.writeInt(1);
        Parcel transact = T0(obtain, 2);
        if (transact.readInt() != 0) {
            z = true;
        } else {
            z = false;
        }
        transact.recycle();
        return z;
    }
}
