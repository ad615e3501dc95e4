/*
 * Holds one untyped payload plus an integer type code, and serves many unrelated roles by having
 * each method cast that payload to the class its role expects. The constructor chosen, or the type
 * code passed in, decides the payload: a connection map for service binding, a protocol-buffer
 * output stream for field writing, a metadata Bundle for session settings, a StringBuilder for
 * text extraction, a settings file, a menu presenter, and others. The protocol-buffer writers
 * branch on type 8 to pick between two stream classes. Calling a method on a holder built for a
 * different role fails with a ClassCastException, so callers must pair each holder with the
 * interface it was made for.
 */
package test;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class TypedHolder implements MenuPresenterListener, EventReceiver, BreadcrumbProvider, JsonSourceConverter, EventLogger, MenuCallback, DiagnosticsListener, TreeVisitor, ValueSource, Dismisser, DataStoreHandle, SessionSettings {
    /**
     * Not read by any method here; the lazily created shared holder is kept in instance below.
     */
    public static volatile TypedHolder defaultInstance;
    /**
     * Shared holder made by getInstance with type 1, so its payload is the connection map that
     * bindServiceSafely and unbindServiceSafely use; volatile so the double-checked read sees a
     * fully built object.
     */
    public static volatile TypedHolder instance;
    public static final Object lock;
    /**
     * Fallback for the type 2 constructor when the reflective descriptor factory lookup fails.
     */
    public static final ProtoInfoFactory defaultMessageInfoFactory;
    /**
     * Fallback for the type 3 constructor, the counterpart of defaultMessageInfoFactory for the
     * other protobuf runtime.
     */
    public static final LiteProtoInfoFactory defaultDatastoreInfoFactory;
    /**
     * Fixed at construction; the write methods test it for 8 to choose the stream class, and the
     * int constructor switches on it to build the payload.
     */
    public final int type;
    /**
     * Its runtime class depends on the constructor and type; setReceiver replaces it after
     * construction.
     */
    public Object value;

    static {
        lock = new Object();
        defaultMessageInfoFactory = new ProtoInfoFactory(1);
        defaultDatastoreInfoFactory = new LiteProtoInfoFactory(1);
    }

    public TypedHolder(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    /**
     * The first test skips locking once the instance exists; the second, under lock, stops two
     * racing threads from each creating a holder.
     */
    public static TypedHolder getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TypedHolder(1);
                }
            }
        }

        TypedHolder current = instance;
        return current;
    }

    /**
     * Produces an object with a "name" string and a "parameters" object holding every Bundle entry
     * under its own key; with name "x" and extras {a=1} it yields name "x" and parameters {"a":1},
     * and empty extras give an empty parameters object.
     */
    public static String buildEventJson(String name, Bundle extras) throws JSONException {
        JSONObject eventJson = new JSONObject();
        JSONObject parameters = new JSONObject();

        for (String key : extras.keySet()) {
            parameters.put(key, extras.get(key));
        }

        eventJson.put("name", name);
        eventJson.put("parameters", parameters);
        return eventJson.toString();
    }

    /**
     * Untracked connections, and tracked ones not found in the map, are unbound as given; the
     * exceptions Android raises for a connection that is not bound are swallowed so a second
     * unbind is harmless.
     */
    public void unbindServiceSafely(Context context, ServiceConnection conn) {
        if (!(conn instanceof UntrackedConnection)) {
            ConcurrentHashMap connections = (ConcurrentHashMap) this.value;
            if (connections.containsKey(conn)) {
                try {
                    // Unbinds the object stored at bind time, which may be an equal but distinct
                    // instance from the one passed in.
                    ServiceConnection tracked = (ServiceConnection) connections.get(conn);
                    try {
                        context.unbindService(tracked);
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                        // ignored
                    }
                } finally {
                    // In finally so the map entry is dropped even if unbinding throws something
                    // not caught above.
                    connections.remove(conn);
                }
                return;
            }
        }
        try {
            context.unbindService(conn);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            // ignored
        }
    }

    /**
     * On the type 8 stream a bool is a varint field: tag with wire type 0, then one byte, 1 for
     * true and 0 for false.
     */
    public void writeBool(int fieldNumber, boolean value) throws IOException {
        switch(this.type) {
            case 8:
                ProtoOutputStream output = (ProtoOutputStream) this.value;
                output.writeTag(fieldNumber, 0);
                output.writeRawByte((byte) (value ? 1 : 0));
                return;
            default:
                ((LiteProtoOutputStream)this.value).writeBool(fieldNumber, value);
                return;
        }
    }

    /**
     * Only valid on a type 8 holder; wire type 2 marks a length-delimited field, and
     * writeBytesNoTag supplies the length and the bytes.
     */
    public void writeBytes(int fieldNumber, ByteData value) throws OutputSpaceException {
        ProtoOutputStream output = (ProtoOutputStream) this.value;
        output.writeTag(fieldNumber, 2);
        output.writeBytesNoTag(value);
    }

    /**
     * Only valid on the other stream class, which writes the tag and length itself.
     */
    public void writeByteString(int fieldNumber, LiteByteData value) throws IOException {
        ((LiteProtoOutputStream)this.value).writeBytes(fieldNumber, value);
    }

    /**
     * The raw bit pattern goes out as an eight-byte fixed64 field, so NaN payloads are kept rather
     * than normalised.
     */
    public void writeDouble(int fieldNumber, double value) throws IOException {
        switch(this.type) {
            case 8:
                ((ProtoOutputStream)this.value).writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
                return;
            default:
                ((LiteProtoOutputStream)this.value).writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
        }
    }

    /**
     * Unsigned varint: an int such as -1 is treated as its unsigned bit pattern, not
     * sign-extended.
     */
    public void writeUInt32(int fieldNumber, int value) throws IOException {
        switch(this.type) {
            case 8:
                ProtoOutputStream output = (ProtoOutputStream) this.value;
                output.writeTag(fieldNumber, 0);
                output.writeUInt32NoTag(value);
                return;
            default:
                ((LiteProtoOutputStream)this.value).writeUInt32(fieldNumber, value);
        }
    }

    public void writeFixed32(int fieldNumber, int value) throws IOException {
        switch(this.type) {
            case 8:
                ((ProtoOutputStream)this.value).writeFixed32(fieldNumber, value);
                return;
            default:
                ((LiteProtoOutputStream)this.value).writeFixed32(fieldNumber, value);
        }
    }

    public void writeFixed64(int fieldNumber, long value) throws IOException {
        switch(this.type) {
            case 8:
                ((ProtoOutputStream)this.value).writeFixed64(fieldNumber, value);
                return;
            default:
                ((LiteProtoOutputStream)this.value).writeFixed64(fieldNumber, value);
        }
    }

    /**
     * Sent as the four raw IEEE bits in a fixed32 field, mirroring writeDouble.
     */
    public void writeFloat(int fieldNumber, float value) throws IOException {
        switch(this.type) {
            case 8:
                ((ProtoOutputStream)this.value).writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
                return;
            default:
                ((LiteProtoOutputStream)this.value).writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
        }
    }

    /**
     * Wire types 3 and 4 bracket the group with matching field numbers, and no length is written;
     * the schema writes the body through output.wrapper, the holder that the ProtoOutputStream
     * constructor linked to the stream.
     */
    public void writeGroup(int fieldNumber, Object value, ProtoSchema schema) throws IOException {
        ProtoMessage message = (ProtoMessage) value;
        ProtoOutputStream output = (ProtoOutputStream) this.value;
        // start group tag, message body, end group tag
        output.writeTag(fieldNumber, 3);
        // Nested fields reach the same stream because the schema receives the wrapper, not the raw
        // stream.
        schema.writeTo(message, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * Same start and end group framing as writeGroup, for the other protobuf runtime.
     */
    public void writeGroupLite(int fieldNumber, Object value, LiteProtoSchema schema) throws IOException {
        LiteProtoMessage message = (LiteProtoMessage) value;
        LiteProtoOutputStream output = (LiteProtoOutputStream) this.value;
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * Enums are written as int32 varints, so a negative enum number takes the sign-extended
     * ten-byte form.
     */
    public void writeEnum(int fieldNumber, int value) throws IOException {
        switch(this.type) {
            case 8:
                ProtoOutputStream output = (ProtoOutputStream) this.value;
                output.writeTag(fieldNumber, 0);
                output.writeInt32NoTag(value);
                return;
            default:
                ((LiteProtoOutputStream)this.value).writeInt32(fieldNumber, value);
        }
    }

    public void writeUInt64(int fieldNumber, long value) throws IOException {
        switch(this.type) {
            case 8:
                ((ProtoOutputStream)this.value).writeUInt64(fieldNumber, value);
                return;
            default:
                ((LiteProtoOutputStream)this.value).writeUInt64(fieldNumber, value);
        }
    }

    /**
     * The size is written before the body, so getSerializedSize must agree exactly with the bytes
     * schema.writeTo then emits, or readers lose their place in the stream.
     */
    public void writeMessage(int fieldNumber, Object value, ProtoSchema schema) throws IOException {
        ProtoMessage message = (ProtoMessage) value;
        ProtoOutputStream output = (ProtoOutputStream) this.value;
        // length-delimited: tag, size, then the message body
        output.writeTag(fieldNumber, 2);
        output.writeUInt32NoTag(message.getSerializedSize(schema));
        schema.writeTo(message, output.wrapper);
    }

    public void writeMessageWithSchema(int fieldNumber, Object value, LiteProtoSchema schema) throws IOException {
        ((LiteProtoOutputStream)this.value).writeMessage(fieldNumber, (LiteProtoMessage) value, schema);
    }

    /**
     * A signed fixed32 has the same four-byte bit pattern as an unsigned one, so both cases reuse
     * writeFixed32.
     */
    public void writeSFixed32(int fieldNumber, int value) throws IOException {
        switch(this.type) {
            case 8:
                ((ProtoOutputStream)this.value).writeFixed32(fieldNumber, value);
                return;
            default:
                ((LiteProtoOutputStream)this.value).writeFixed32(fieldNumber, value);
        }
    }

    /**
     * As with writeSFixed32, the signed eight-byte form reuses writeFixed64.
     */
    public void writeSFixed64(int fieldNumber, long value) throws IOException {
        switch(this.type) {
            case 8:
                ((ProtoOutputStream)this.value).writeFixed64(fieldNumber, value);
                return;
            default:
                ((LiteProtoOutputStream)this.value).writeFixed64(fieldNumber, value);
        }
    }

    public void writeSInt32(int fieldNumber, int value) throws IOException {
        // zigzag encoding
        switch(this.type) {
            case 8:
                ProtoOutputStream output = (ProtoOutputStream) this.value;
                output.writeTag(fieldNumber, 0);
                // Shifting left and XOR with the sign spread across all bits maps -1 to (-2 ^ -1)
                // = 1, 1 to (2 ^ 0) = 2 and -2 to (-4 ^ -1) = 3, so small magnitudes of either
                // sign stay short as varints.
                output.writeUInt32NoTag(value << 1 ^ (value >> 31));
                return;
            default:
                ((LiteProtoOutputStream)this.value).writeUInt32(fieldNumber, value << 1 ^ (value >> 31));
        }
    }

    /**
     * The 64-bit zigzag uses an arithmetic shift by 63, so -1 becomes 1 and 1 becomes 2, as in
     * writeSInt32.
     */
    public void writeSInt64(int fieldNumber, long value) throws IOException {
        // zigzag encoding
        switch(this.type) {
            case 8:
                ((ProtoOutputStream)this.value).writeUInt64(fieldNumber, value << 1 ^ (value >> 63));
                return;
            default:
                ((LiteProtoOutputStream)this.value).writeUInt64(fieldNumber, value << 1 ^ (value >> 63));
        }
    }

    /**
     * A negative int32 is sign-extended to the ten-byte varint form, so int64 readers decode the
     * same value.
     */
    public void writeInt32(int fieldNumber, int value) throws IOException {
        switch(this.type) {
            case 8:
                ProtoOutputStream output = (ProtoOutputStream) this.value;
                output.writeTag(fieldNumber, 0);
                output.writeInt32NoTag(value);
                return;
            default:
                ((LiteProtoOutputStream)this.value).writeInt32(fieldNumber, value);
        }
    }

    /**
     * The two's-complement bits go out as an unsigned varint, so any negative int64 takes ten
     * bytes.
     */
    public void writeInt64(int fieldNumber, long value) throws IOException {
        switch(this.type) {
            case 8:
                ((ProtoOutputStream)this.value).writeUInt64(fieldNumber, value);
                return;
            default:
                ((LiteProtoOutputStream)this.value).writeUInt64(fieldNumber, value);
        }
    }

    /**
     * A tracked bind records the connection before binding and removes it again if binding throws
     * or reports failure, so the map only holds connections that were bound.
     */
    public boolean bindServiceSafely(Context context, String serviceName, Intent service, ServiceConnection conn, int flags, Executor executor) {
        checkStopped: {
            ComponentName component = service.getComponent();
            String packageName;
            if (component != null) {
                packageName = component.getPackageName();
                "com.google.android.gms".equals(packageName);

                boolean stopped;
                try {
                    // FLAG_STOPPED marks a package that has been force-stopped or never launched;
                    // a package that cannot be found skips this check and binding is still
                    // attempted.
                    stopped = (PackageWrappers.forContext(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0;
                } catch (PackageManager.NameNotFoundException e) {
                    break checkStopped;
                }

                if (stopped) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            }
        }

        boolean bound;
        if (conn instanceof UntrackedConnection) {
            if (executor == null) {
                executor = null;
            }

            // The executor overload exists only from API 29, so older devices, or a null executor,
            // use the three-argument bindService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null) {
                bound = context.bindService(service, flags, executor, conn);
            } else {
                bound = context.bindService(service, conn, flags);
            }

            return bound;
        } else {
            ConcurrentHashMap connections = (ConcurrentHashMap)this.value;
            // Uses the connection as both key and value; a different but equal connection already
            // present is kept, and only logged as a duplicate.
            Object existing = connections.putIfAbsent(conn, conn);
            if (existing != null && conn != existing) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", conn, serviceName, service.getAction()));
            }

            if (executor == null) {
                executor = null;
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null) {
                    bound = context.bindService(service, flags, executor, conn);
                } else {
                    bound = context.bindService(service, conn, flags);
                }
            } catch (Throwable e) {
                // remove(conn, conn) deletes the entry only if it still maps to this connection,
                // so an earlier equal binding stays recorded.
                connections.remove(conn, conn);
                throw e;
            }

            if (!bound) {
                connections.remove(conn, conn);
                return false;
            }

            return bound;
        }
    }

    @Override
    public boolean onNavigationItemSelected(ItemRef itemRef, MenuItem menuItem) {
        return false;
    }

    /**
     * Opening the presenter's root menu is refused; for a submenu, the id of its item is stored on
     * the presenter before the event is passed to any registered callback.
     */
    @Override
    public boolean onOpenSubMenu(ItemRef itemRef) {
        PopupHolder presenter = (PopupHolder) value;
        if (itemRef == presenter.menu) {
            return false;
        }
        presenter.openSubMenuId = ((MenuEntry) ((SubMenuRef) itemRef).getItem()).itemId;
        MenuPresenterListener callback = presenter.callback;
        if (callback != null) {
            return callback.onOpenSubMenu(itemRef);
        }
        return false;
    }

    @Override
    public void onMenuOpened(ItemRef menu) {

    }

    // MenuBuilder.Callback's mode change under the name test.Dismisser gives it; see onMenuOpened.
    @Override
    public void onModeChange(ItemRef menu) {
        onMenuOpened(menu);
    }

    /**
     * Closing a submenu also closes its root menu, and the close event is then forwarded to the
     * presenter's callback when one is set.
     */
    @Override
    public void onMenuClosed(ItemRef itemRef, boolean allMenusAreClosing) {
        if (itemRef instanceof SubMenuRef) {
            itemRef.getRootMenu().close(false);
        }
        if (((PopupHolder) value).callback != null) {
            ((PopupHolder) value).callback.onMenuClosed(itemRef, allMenusAreClosing);
        }
    }

    /**
     * Locks on the set while wrapping it; the view is read-only, but later changes to the
     * underlying set still show through it.
     */
    public Set getUnmodifiableSet() {
        synchronized ((HashSet) value) {
            return Collections.unmodifiableSet((HashSet) value);
        }
    }

    /**
     * Returns null when the key is absent so the caller can tell unset apart from a value; the
     * stored int is read as a number of seconds and converted by Checks.toDuration.
     */
    @Override
    public TimeoutDuration getTag() {
        Bundle FYI = (Bundle) value;
        TimeoutDuration Item = null;
        if (FYI.containsKey("firebase_sessions_sessions_restart_timeout")) {
            TimeUnitKind RTimeUnit = TimeUnitKind.SECONDS;
            long Num = Checks.toDuration(FYI.getInt("firebase_sessions_sessions_restart_timeout"), RTimeUnit);
            Item = new TimeoutDuration(Num);
        }
        return Item;
    }

    @Override
    public Boolean getBooleanValue() {
        Bundle bundle = (Bundle) value;
        Boolean bool = null;
        // Bundle.getBoolean would return false for a missing key, so containsKey is what lets null
        // mean unset.
        if (bundle.containsKey("firebase_sessions_enabled")) {
            bool = Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return bool;
    }

    @Override
    public Double getDoubleValue() {
        Bundle bundle = (Bundle) value;
        Double value = null;
        // The same containsKey guard applies here, since getDouble would return 0.0 for a missing
        // key.
        if (bundle.containsKey("firebase_sessions_sampling_rate")) {
            value = Double.valueOf(bundle.getDouble("firebase_sessions_sampling_rate"));
        }
        return value;
    }

    /**
     * Called as the walk enters each node: text is appended, and a block or br element adds a
     * separating space first.
     */
    @Override
    public void appendNode(TreeNode node, int depth) {
        StringBuilder sb = (StringBuilder) value;
        if (node instanceof TextItem) {
            TextItem textNode = (TextItem) node;
            String text = textNode.wholeText();

            // Whitespace runs are collapsed unless the parent element preserves whitespace or the
            // node is CDATA; passing whether the buffer already ends in a space keeps two spaces
            // from appearing where nodes meet.
            if (!ElementNode.preservesWhitespace(textNode.parentNode) && !(textNode instanceof CDataItem)) {
                TextUtil.appendNormalised(sb, text, TextItem.endsWithSpace(sb));
            } else {
                sb.append(text);
            }
        }
        else if (node instanceof ElementNode) {
            ElementNode element = (ElementNode) node;
            // No space is added at the very start, so "<p>One</p><p>Two</p>" produces "One Two"
            // with no leading space.
            if (sb.length() > 0) {
                TagInfo tag = element.tag;
                if ((tag.isBlock || tag.name.equals("br")) && !TextItem.endsWithSpace(sb)) {
                    sb.append(' ');
                }
            }
        }
    }

    /**
     * Called as the walk leaves a node; only block elements can add the trailing space.
     */
    @Override
    public void appendLineBreak(TreeNode node, int value) {
        if (node instanceof ElementNode) {
            ElementNode element = (ElementNode)node;
            if (!element.tag.isBlock) {
                return;
            }
            // A block followed by a text sibling gets a space, so "<div>One</div>Two" reads "One Two".
            Node parent = element.parent();
            // Checks that a next sibling exists before reading it, so a block that is the last
            // child adds nothing.
            if (parent != null && element.siblingIndex + 1 < parent.childNodeSize()
                    && parent.childNodesList().get(element.siblingIndex + 1) instanceof TextItem) {
                StringBuilder sb = (StringBuilder) this.value;
                if (!TextItem.endsWithSpace(sb)) {
                    sb.append(' ');
                }
            }
        }
    }

    /**
     * Codes 9 and any unlisted value log an empty message; whatever the code, it is stored as the
     * receiver's result code afterwards.
     */
    @Override
    public void onInstallResult(int resultCode, Serializable extras) {
        String resultMessage;
        switch (resultCode) {
            case 1:
                resultMessage = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultMessage = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultMessage = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultMessage = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultMessage = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultMessage = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultMessage = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultMessage = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultMessage = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultMessage = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                resultMessage = "";
                break;
        }
        // Codes 6, 7 and 8 are the failure results and are logged at error level with extras as
        // the cause, so for them extras must be a Throwable; every other code is logged at debug
        // level.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", resultMessage);
        } else {
            Log.e("ProfileInstaller", resultMessage, (Throwable) extras);
        }
        ((ProfileInstallReceiver)this.value).setResultCode(resultCode);
    }

    @Override
    public void onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Passes the Bundle on unchanged under a fixed origin string and event name.
     */
    @Override
    public void logCrashEvent(Bundle params) {
        ((AnalyticsBridgeImpl) (AnalyticsBridge) value).logEvent("clx", "_ae", params);
    }

    /**
     * Ignores the continuation and always returns the unit value at once.
     */
    @Override
    public Object getValueFor(Continuation continuation) {
        return UnitValue.INSTANCE;
    }

    @Override
    public boolean closeDrawer(View view) {
        DrawerLayout drawer = (DrawerLayout) value;

        boolean bool;

        // Only an open drawer view is handled, and only when its lock mode is not 2 (locked open). Returns
        // true only if closeDrawer was called on it.
        if (drawer.isDrawerOpen(view) && drawer.getDrawerLockMode(view) != 2) {
            drawer.closeDrawer(view);
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    /**
     * Ignores the query and returns whatever the stored Callable produces.
     */
    @Override
    public Object convert(JsonSource query) {
        try {
            return ((Callable)this.value).call();
        } catch (Throwable thrown) {
            // Checked exceptions from call() escape without being wrapped, because
            // rethrowUnchecked hides them from the compiler.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public DataFlow getData() {
        return ((DataStoreHandle) value).getData();
    }

    /**
     * Wraps the collector in a CollectBlock and hands that, not the original collector, to the
     * store's collect.
     */
    @Override
    public Object collect(DataCollector flowCollector, Continuation continuation) {
        CollectBlock block;
        block = new CollectBlock(flowCollector, null);
        return ((DataStoreHandle) value).collect(block, continuation);
    }

    public void refreshDelegate() {
        ((DelegateOwner) value).delegate.refresh();
    }

    /**
     * Returns null when the settings file is missing and also when reading or parsing fails, since
     * every exception is logged and swallowed.
     */
    public JSONObject readCachedSettings() {
        JSONObject json = null;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }

        FileInputStream fis = null;
        try {
            File settingsFile = (File)value;

            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }

                json = null;
            } else {
                fis = new FileInputStream(settingsFile);
                json = new JSONObject(IoUtil.readStream(fis));
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs whether parsing succeeded or not, including when the file was absent and fis is
            // still null.
            IoUtil.closeOrLog(fis, "Error while closing settings cache file.");
        }
        return json;
    }

    /**
     * Replaces the payload, so this holder must not be used for any other role after registration.
     */
    @Override
    public void setReceiver(BreadcrumbHandler handler) {
        value = handler;
        String str = "Registered Firebase Analytics event receiver for breadcrumbs";
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", str, null);
        }
    }

    /**
     * Events that arrive before setReceiver has run are dropped by the null check.
     */
    @Override
    public void onAnalyticsEvent(String str, Bundle bundle) {
        BreadcrumbHandler handler = (BreadcrumbHandler) value;
        if (handler != null) {
            try {
                String eventJson = buildEventJson(str, bundle);
                // The JSON is given a fixed prefix before being written as a log line.
                str = "$A$:" + eventJson;
                CrashCore core = handler.core;

                // Timestamps are relative to the core's start time: a start time of 1000 and a
                // current time of 4500 record 3500.
                long currentTimeMillis = System.currentTimeMillis() - core.startTime;
                CrashController controller = core.controller;

                LogWriteTask command = new LogWriteTask(controller, currentTimeMillis, str);

                // The write is queued on the controller's worker rather than done by the caller.
                controller.worker.submit(command);
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public Object get() {
        return value;
    }

    /**
     * Type 21; flag 128 is GET_META_DATA, without which metaData would not be filled in.
     */
    public TypedHolder(Context context) {
        type = 21;
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            // Substitutes an empty Bundle for missing metadata so the settings getters never cast
            // null.
            value = metaData == null ? Bundle.EMPTY : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // An app looking up its own package should always be found; if not, the checked
            // exception escapes unchecked.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Builds a payload that depends on the type code: type 6 leaves value null, and any code not
     * listed gets a HashSet.
     */
    public TypedHolder(int type) {
        this.type = type;
        switch (type) {
            case 1:
                value = new ConcurrentHashMap<>();
                return;
            case 2:
                {
                    InfoFactory factory;
                    try {
                        // Loaded by reflection so the code still works when that class is absent;
                        // any failure, missing class included, falls back to the default factory.
                        factory = (InfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                                .getDeclaredMethod("getInstance", (Class<?>[]) null).invoke(null, (Object[]) null);
                    } catch (Exception e) {
                        factory = defaultMessageInfoFactory;
                    }
                    // The primary factory comes first, then either the reflective factory or its
                    // fallback.
                    InfoFactory[] factories = {ProtoInfoFactory.PRIMARY, factory};
                    CompositeInfoFactory composite = new CompositeInfoFactory();
                    composite.factories = factories;
                    Charset utf8 = StandardCharsets.UTF_8;
                    value = composite;
                    return;
                }
            case 3:
                {
                    LiteInfoFactory factory;
                    try {
                        factory = (LiteInfoFactory) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                                .getDeclaredMethod("getInstance", (Class<?>[]) null).invoke(null, (Object[]) null);
                    } catch (Exception e) {
                        factory = defaultDatastoreInfoFactory;
                    }
                    LiteInfoFactory[] factories = {LiteProtoInfoFactory.PRIMARY, factory};
                    LiteCompositeInfoFactory composite = new LiteCompositeInfoFactory();
                    composite.factories = factories;
                    Charset utf8 = StandardCharsets.UTF_8;
                    value = composite;
                    return;
                }
            case 6:
                return;
            case 18:
                // API 24 and above get one implementation; older devices get the legacy one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    value = new Api24Impl();
                } else {
                    value = new LegacyImpl(14);
                }
                return;
            default:
                value = new HashSet<>();
                return;
        }
    }

    /**
     * Points at a fixed file name inside the store's directory; readCachedSettings reads this
     * path.
     */
    public TypedHolder(FileStore fileStore) {
        type = 7;
        value = new File((File) fileStore.dir, "com.crashlytics.settings.json");
    }

    public TypedHolder(LiteProtoOutputStream output) {
        type = 9;
        LiteProtoInternal.requireNonNull("output", output);
        this.value = output;
        // The back-link lets schemas reach this holder from the stream, as writeGroupLite needs.
        output.wrapper = this;
    }

    public TypedHolder(ProtoOutputStream output) {
        type = 8;
        Charset utf8 = StandardCharsets.UTF_8;
        // Null is rejected before linking, since the link writes a field on the stream.
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.value = output;
        // Must be set before writeGroup or writeMessage run, because both pass output.wrapper to
        // the schema.
        output.wrapper = this;
    }

    public TypedHolder(TextView view) {
        type = 15;
        ArgChecks.checkNotNull("textView cannot be null", view);
        value = new TextViewHelper(view);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
