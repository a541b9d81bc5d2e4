/*
 * Reads an identifier by binding to an external OpenID service, waiting up to five seconds for its
 * binder, and making one raw Binder call. The call passes this app's package name and the SHA-1
 * hex of its first signing certificate. OpenIdServiceConnection forwards the binder from the
 * connection callback through a queue that getOaid blocks on. getOaid therefore has to run on a
 * thread other than the one that delivers service callbacks. Remote, package-lookup and digest
 * failures, a refused bind, and an interrupt all yield null.
 */
package oaid;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * OAID reader for Heytap devices.
 */

public class HeytapOaidReader implements OaidSource {
    public final Context context;

    /**
     * Minimal hand-written client proxy. It writes the interface token and three strings, sends
     * transaction 1 synchronously, and reads back a single string.
     */
    public static final class HeytapIdentifyStub implements IInterface {
        public final IBinder binder;

        public HeytapIdentifyStub(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public String queryIdentifier(String packageName, String signatureHash, String oaidType) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.heytap.openid.IOpenID");
                data.writeString(packageName);
                data.writeString(signatureHash);
                data.writeString(oaidType);
                binder.transact(1, data, reply, 0);
                // Rethrows any exception the service wrote into the reply before the string is
                // read, so a remote failure surfaces as an exception and not as a garbage value.
                reply.readException();
                return reply.readString();
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
    }

    public String signatureHash;

    public HeytapOaidReader(Context context) {
        this.context = context;
    }

    /**
     * Computed once and then reused. Later calls return the cached hex string without touching the
     * PackageManager again.
     */
    public final String getSignatureHash() throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        if (signatureHash == null) {
            @SuppressLint("PackageManagerGetSignatures") PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] signature = packageInfo.signatures[0].toByteArray();
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            byte[] bytesInSignature = digest.digest(signature);
            StringBuilder hexSignatureBuilder = new StringBuilder();
            for (byte b : bytesInSignature) {
                // OR-ing with 0x100 forces three hex digits, so each byte yields exactly two after
                // the leading one is cut. For example, byte 0x0A becomes 0x10a, then "10a", then
                // "0a". The 20-byte digest gives 40 characters.
                hexSignatureBuilder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            }
            signatureHash = hexSignatureBuilder.toString();
        }
        return signatureHash;
    }

    @Override
    public String getOaid(Context context) {
        Intent intent = new Intent("action.com.heytap.openid.OPEN_ID_SERVICE");
        intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
        OpenIdServiceConnection connection = new OpenIdServiceConnection();
        String oaid = null;
        // A refused bind skips both the wait and the unbind, and null is returned.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                IBinder binder = connection.waitForBinder();
                HeytapIdentifyStub stub = new HeytapIdentifyStub(binder);
                // The package name and signature hash identify the calling app to the service. The
                // third argument is passed through as given.
                oaid = stub.queryIdentifier(context.getPackageName(),
                        getSignatureHash(),
                        "OUID");
            } catch (InterruptedException e) {
                // Keeps the interrupt for the caller.
                Thread.currentThread().interrupt();
            } catch (RemoteException | PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {
            } finally {
                // Unbinds after every successful bind, whether the query returned, threw or was
                // interrupted.
                context.unbindService(connection);
            }
        }
        return oaid;
    }

}
