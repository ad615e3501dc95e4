package test;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Typeface;

import androidx.core.provider.FontRequest;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityRecord;
import android.webkit.WebView;

import com.norratra.trackmytrain.R;
import com.util.jniutil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.regex.Matcher;

import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;

public abstract class AppUtils {
    public static ClassLoader classLoader;
    public static Thread loaderThread;
    public static NodeEntry currentEntry;
    public static String appVersionCode;
    public static String appVersionName;
    public static final Sentinel closedSentinel = new Sentinel("CLOSED");
    public static final NodeEntry emptyEntry = new NodeEntry(null, null, null);
    public static final BoundedPool pool = new BoundedPool(20);

    public abstract void onFontRetrievalFailed(int failReason);

    public abstract void onFontRetrieved(Typeface typeface, boolean synchronous);

    public static void setMaxScrollXCompat(AccessibilityRecord record, int scrollX) {
        record.setMaxScrollX(scrollX);
    }

    public static void setMaxScrollYCompat(AccessibilityRecord record, int scrollY) {
        record.setMaxScrollY(scrollY);
    }

    public static void setOutlinePathCompat(Outline outline, Path path) {
        // API 30+ accepts any path. On 29 a non-convex path throws, and it is ignored. Older
        // releases set the path only when it is convex, otherwise the outline is left unchanged.
        if (Build.VERSION.SDK_INT >= 30) {
            outline.setPath(path);
        } else if (Build.VERSION.SDK_INT >= 29) {
            try {
                outline.setConvexPath(path);
            } catch (IllegalArgumentException e) {
            }
        } else if (path.isConvex()) {
            outline.setConvexPath(path);
        }
    }

    /**
     * The body is replaced with a new wrapper over the same source and length, so the copy reads
     * from the shared source.
     */
    public static final Response copyWithBody(Response response) {
        Checks.checkNotNullParameter("<this>", response);
        ResponseBuilder responseBuilder = response.newBuilder();
        CloseableSource closeableSource = response.body;
        responseBuilder.body = new ResponseBodyImpl(closeableSource.source(), closeableSource.length());
        return responseBuilder.build();
    }

    public static SetPair newSetPair(HashSet hashSet, Set set) {
        if (hashSet == null) {
            throw new NullPointerException("set1");
        } else if (set == null) {
            throw new NullPointerException("set2");
        } else {
            return new SetPair(hashSet, set);
        }
    }

    public static int msToSeconds(int i) {
        // -1 passes through unchanged as a marker. Other values are truncated toward zero, so 1999
        // becomes 1.
        return i == -1 ? i : i / 1000;
    }

    public static synchronized ClassLoader getClassLoader2() {
        // Result is computed once and cached under the class lock. A null result is also cached
        // only as null, so a later call retries the lookup.
        if (classLoader == null) {
            Thread thread = loaderThread;
            ClassLoader loader = null;
            if (thread == null) {
                // Reuses a loader thread group and thread already running in the process, matched
                // by name, before creating new ones. This keeps one such thread per process.
                ThreadGroup threadGroup2 = Looper.getMainLooper().getThread().getThreadGroup();
                if (threadGroup2 != null) {
                    // The global lock on Void.class orders the enumerate-then-create sequence with
                    // other code that takes the same lock, so two callers cannot both create the
                    // group or thread.
                    synchronized (Void.class) {
                        try {
                            // The arrays are sized from an estimate. enumerate fills at most that
                            // many, so a group or thread started meanwhile can be missed.
                            ThreadGroup[] threadGroupArr = new ThreadGroup[threadGroup2.activeGroupCount()];
                            threadGroup2.enumerate(threadGroupArr);
                            ThreadGroup threadGroup3 = null;
                            int i = 0;
                            while (true) {
                                if (i >= threadGroupArr.length) {
                                    break;
                                } else if ("dynamiteLoader".equals(threadGroupArr[i].getName())) {
                                    threadGroup3 = threadGroupArr[i];
                                    break;
                                } else {
                                    i++;
                                }
                            }
                            if (threadGroup3 == null) {
                                threadGroup3 = new ThreadGroup(threadGroup2, "dynamiteLoader");
                            }
                            Thread[] threadArr = new Thread[threadGroup3.activeCount()];
                            threadGroup3.enumerate(threadArr);
                            int i2 = 0;
                            while (true) {
                                if (i2 >= threadArr.length) {
                                    break;
                                } else if ("GmsDynamite".equals(threadArr[i2].getName())) {
                                    thread = threadArr[i2];
                                    break;
                                } else {
                                    i2++;
                                }
                            }
                            if (thread == null) {
                                thread = new DynamiteThread(threadGroup3, "GmsDynamite");
                                // The context loader is cleared before start, so the loader read
                                // back later comes from this thread alone.
                                thread.setContextClassLoader(null);
                                thread.start();
                            }
                        } catch (SecurityException e) {
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.getMessage());
                        }
                    }
                }
                loaderThread = thread;
            }
            if (thread != null) {
                // The read is done while holding the thread's monitor. A SecurityException leaves
                // loader null.
                synchronized (thread) {
                    try {
                        loader = loaderThread.getContextClassLoader();
                    } catch (SecurityException e2) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e2.getMessage());
                    }
                }
            }
            classLoader = loader;
        }
        return classLoader;
    }

    /**
     * Runs the action once with the caller's binder identity. Only on SecurityException does it
     * retry with the process identity, and the identity is always restored afterwards, even if the
     * retry throws.
     */
    public static Object runWithCallingIdentity(IdentityAction action) {
        try {
            return action.run();
        } catch (SecurityException e) {
            long token = Binder.clearCallingIdentity();
            try {
                return action.run();
            } finally {
                Binder.restoreCallingIdentity(token);
            }
        }
    }

    public static ArrayList getDatesBetween(Date date, Date date2) {
        ArrayList arrayList = new ArrayList();

        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        Calendar instance2 = Calendar.getInstance();
        instance2.setTime(date2);

        // Whole days between the two instants, truncated. The loop starts at 1 and stops before
        // days, so both ends are excluded. Example: dates 5 days apart give 4 calendars, offset
        // +1..+4 from the start. Equal or reversed dates give an empty list.
        long days = TimeUnit.MILLISECONDS.toDays(instance2.getTimeInMillis() - instance.getTimeInMillis());
        for (int i = 1; i < days; i++) {
            // Each entry is a separate clone, so changing one does not shift the others.
            Calendar clone = (Calendar) instance.clone();
            arrayList.add(clone);
            clone.add(Calendar.DATE, i);
        }
        return arrayList;
    }

    public static final ToStringBuilder findMatch(Matcher matcher, int i, CharSequence charSequence) {
        if (matcher.find(i)) {
            return new ToStringBuilder(matcher, charSequence);
        }
        return null;
    }

    public static final SendElement newSendElement(UndeliveredHandler undeliveredHandler, Object obj, CoroutineContext coroutineContext) {
        return new SendElement(undeliveredHandler, obj, coroutineContext);
    }

    public static final void updatePoolingContainers(View view) {
        Checks.checkNotNullParameter("<this>", view);

        Iterator iterator = PoolingContainers.findPoolingContainers(view).iterator();
        while (iterator.hasNext()) {
            View next = (View) iterator.next();
            ContainerListenerImpl holder = (ContainerListenerImpl) next.getTag(R.id.pooling_container_listener_holder_tag);
            if (holder == null) {
                holder = new ContainerListenerImpl();
                next.setTag(R.id.pooling_container_listener_holder_tag, holder);
            }
            ArrayList arrayList = holder.listeners;
            for (int lastIndex = CollectionUtils.lastIndex(arrayList); -1 < lastIndex; lastIndex--) {
                Checks.requireNonNull(arrayList.get(lastIndex));
                throw null;
            }
        }
    }

    public static final void callUndeliveredElement(UndeliveredHandler undeliveredHandler, Object obj, CoroutineContext coroutineContext) {
        UndeliveredElementException exception = callOnUndeliveredHandler(undeliveredHandler, obj, null);
        if (exception != null) {
            QrEncoder.handleCoroutineException(exception, coroutineContext);
        }
    }

    /**
     * Calls the handler and folds any failure into the given exception. Returns a new exception
     * when none was passed in, or when the failure is the cause already wrapped. Otherwise it
     * attaches the failure as suppressed and returns the same exception, or it returns null if the
     * handler did not throw.
     */
    public static final UndeliveredElementException callOnUndeliveredHandler(UndeliveredHandler undeliveredHandler, Object obj, UndeliveredElementException exception) {
        try {
            undeliveredHandler.invoke(obj);
        } catch (Throwable e) {
            if (exception == null || exception.getCause() == e) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + obj, e, 0);
            }
            ThrowableUtils.addSuppressed(exception, e);
        }
        return exception;
    }

    public static final UndeliveredElementException callOnUndelivered(Object obj, UndeliveredHandler undeliveredHandler) {
        return callOnUndeliveredHandler(undeliveredHandler, obj, null);
    }

    /**
     * Encodes the request text natively, posts it as plain text, and returns the "response" field
     * of the JSON reply as a string.
     */
    public static String fetchApiResponse(String xml) throws IOException {
        final String obfuscatedString = jniutil.generate(xml.trim(), 1);

        final String agent = System.getProperty("http.agent");
        final Connection connect = Jsoup.connect("https://api.service.example/android");
        Connection.Request request = connect.request();
        request.requestBody(obfuscatedString);
        // The system http.agent property must be set, or this check fails before any request is
        // sent.
        Validate.notNull(agent, "User agent must not be null");
        request.header("User-Agent", agent);
        request.ignoreContentType(true);
        request.ignoreHttpErrors(true);
        request.followRedirects(true);
        // A limit of 0 is passed to the body reader, which reads the whole reply.
        request.maxBodySize(0);
        request.header("Content-Type", "text/plain");
        request.header("Accept-Encoding", "gzip, deflate");
        // Version code and name are read from the package manager once and kept in static fields.
        // If lookup fails they stay null, so it is tried again on the next call.
        String valueOf = appVersionCode;
        if (valueOf == null) {
            try {
                appVersionCode = String.valueOf(PrefKeys.getContext().getPackageManager().getPackageInfo(PrefKeys.getContext().getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e1) {
                appVersionCode = null;
            }
            valueOf = appVersionCode;
        }
        request.header("app_ver", valueOf);
        String valueOf2 = appVersionName;
        if (valueOf2 == null) {
            try {
                appVersionName = PrefKeys.getContext().getPackageManager().getPackageInfo(PrefKeys.getContext().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e2) {
                appVersionName = null;
            }
            valueOf2 = appVersionName;
        }
        request.header("app_ver_name", valueOf2);
        request.method(Connection.Method.POST);
        Connection.Response execute = connect.execute();
        int statusCode = execute.statusCode();
        // Any status other than 200 ends the call with an IOException: 4xx, 5xx and everything
        // else, including other 2xx.
        if (400 <= statusCode && statusCode <= 499) {
            throw new IOException("invalid request");
        } else if (500 <= statusCode && statusCode <= 599) {
            throw new IOException("server error");
        } else if (statusCode != 200) {
            throw new IOException("unknown error");
        }

        // The body is decoded with the charset the reply names, or the default one.
        String body = execute.body();
        try {
            // Any parse failure, or a reply without "response", is reported as a server error.
            return new JSONObject(body).get("response").toString();
        } catch (Exception e) {
            throw new IOException("server error");
        }
    }

    public static String fetchLiveStatus(String trainNo,String journeyDate,String wdata) throws IOException {

        // Values are inserted into the JSON text as given, with no escaping. A quote or backslash
        // in an argument changes the document.
        StringBuilder obsBuff = Clock.concat("{\"trno\" :\"", trainNo, "\", \"jdate\" :\"", journeyDate, "\" , \"method\":\"lts\" ,\"wdata\":\"");
        obsBuff.append(wdata).append("\"  }");

        return fetchApiResponse(obsBuff.toString());


    }

    public static String fetchTrainsBetweenStations(String fromStn,String toStn,String journeyDate,String trQuota,boolean isCircular) throws IOException {

        String method;

        // Circular trips use a separate method name. All other fields are the same.
        if(isCircular) {
            method = "trBtwStns_CT";
        }else method = "trBtwStns";

        StringBuilder obsBuff = Clock.concat("{\n" +
                "   \"frm\":\"", fromStn, "\",\n" +
                "  \"to\":\"", toStn, "\",\n" +
                "  \"jdate\":\"");
        Clock.appendStrings(obsBuff, journeyDate, "\",\n" +
                "  \"quota\":\"", trQuota, "\",\n" +
                "  \"method\":\"");
        obsBuff.append(method).append("\"\n}");

        return fetchApiResponse(obsBuff.toString());
    }

    /**
     * A response passed here must be a plain one, with no network, cache or prior response
     * attached. A null response passes.
     */
    public static final void requireNoCachedResponses(String str, Response response) {
        if (response == null) {
            return;
        }
        if (!(response.networkResponse == null)) {
            throw new IllegalArgumentException(str.concat(".networkResponse != null").toString());
        } else if (!(response.cacheResponse == null)) {
            throw new IllegalArgumentException(str.concat(".cacheResponse != null").toString());
        } else if (!(response.priorResponse == null)) {
            throw new IllegalArgumentException(str.concat(".priorResponse != null").toString());
        }
    }

    public static final Segment findOrInstallRoot(Segment segment) {
        boolean z;
        Sentinel sentinel = closedSentinel;
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = Segment.nextUpdater;
            Object obj = Segment.nextUpdater.get(segment);
            if (obj == sentinel) {
                return segment;
            }
            Segment segment2 = (Segment) obj;
            if (segment2 == null) {
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2 = Segment.nextUpdater;
                while (true) {
                    // The CAS swaps null for the sentinel only if no other thread has linked a
                    // segment meanwhile. If it fails and next is still null, retry. If next became
                    // non-null, leave the inner loop and keep walking from the same segment.
                    if (!atomicReferenceFieldUpdater2.compareAndSet(segment, null, sentinel)) {
                        if (atomicReferenceFieldUpdater2.get(segment) != null) {
                            z = false;
                            break;
                        }
                    } else {
                        z = true;
                        break;
                    }
                }
                if (z) {
                    return segment;
                }
            } else {
                segment = segment2;
            }
        }
    }

    public static int indexOfUrlChar(int i, int i2, String input, boolean z) {
        while (i < i2) {
            char charAt = input.charAt(i);
            // Returns the first index in [i, i2) where the character is a delimiter (z false) or a
            // date token character (z true). Token characters are digits, letters and ':'.
            // Everything else, except control characters other than tab, counts as a delimiter.
            // Returns i2 if none is found.
            if (((charAt < ' ' && charAt != '\t') || charAt >= '\u007f' || (('0' <= charAt && charAt < ':') || (('a' <= charAt && charAt < '{') || ('A' <= charAt && charAt < '['))) || charAt == ':') == (!z)) {
                return i;
            }
            i++;
        }
        return i2;
    }

    /**
     * Equal only when both iterators yield equal elements in the same order and run out together.
     * Both are consumed.
     */
    public static boolean iteratorsEqual(Iterator it, Iterator it2) {
        while (it.hasNext()) {
            if (!it2.hasNext()) {
                return false;
            }
            if (!RunStatusService.equal(it.next(), it2.next())) {
                return false;
            }
        }
        return !it2.hasNext();
    }

    /**
     * Size is compared first, so containsAll in one direction proves equality. Sets that throw on
     * null or foreign elements count as unequal.
     */
    public static boolean setEquals(Set set, Object obj) {
        if (set == obj) {
            return true;
        }
        if (obj instanceof Set) {
            try {
                Set set2 = (Set) obj;
                if (set.size() != set2.size() || !set.containsAll(set2)) {
                    return false;
                }
                return true;
            } catch (NullPointerException | ClassCastException unused) {
            }
        }
        return false;
    }

    /**
     * Uses the WebView loader on API 28+. Older releases get the loader of the hidden factory,
     * reached by reflection. Reflection failures there are rethrown unchecked.
     */
    public static InvocationHandler getWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader classLoader;
        if (Build.VERSION.SDK_INT >= 28) {
            classLoader = WebViewSupport.getClassLoader();
        } else {
            try {
                Method declaredMethod = WebView.class.getDeclaredMethod("getFactory", new Class[0]);
                declaredMethod.setAccessible(true);
                classLoader = declaredMethod.invoke(null, new Object[0]).getClass().getClassLoader();
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e2) {
                throw new RuntimeException(e2);
            } catch (IllegalAccessException e3) {
                throw new RuntimeException(e3);
            }
        }
        return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader).getDeclaredMethod("createWebViewProviderFactory", new Class[0]).invoke(null, new Object[0]);
    }



    /**
     * Searches only the children, not the view itself, and returns the first match in child order.
     */
    public static View findViewByIdDeep(View view, int i) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View findViewById = viewGroup.getChildAt(i2).findViewById(i);
            if (findViewById != null) {
                return findViewById;
            }
        }
        return null;
    }

    /**
     * Walks forward from the given segment to the first one whose id is at least j and that is not
     * removed. Missing segments are created on the way. Returns the closed sentinel instead if the
     * chain was closed first.
     */
    public static final Object findSegmentForIndex(ChannelSegment channelSegment, long j, SegmentFactory segmentFactory) {
        while (true) {
            ChannelSegment channelSegment2 = channelSegment;

            if (channelSegment2.id < j || channelSegment2.isRemoved()) {
                Object obj = Segment.nextUpdater.get(channelSegment2);
                Sentinel sentinel = closedSentinel;
                if (obj == sentinel) {
                    return sentinel;
                }
                ChannelSegment channelSegment3 = (ChannelSegment) ((Segment) obj);
                if (channelSegment3 == null) {
                    // The new segment takes the next id, so ids stay consecutive along the chain.
                    ChannelSegment channelSegment4 = (ChannelSegment) segmentFactory.createSegment(channelSegment2.id + 1, channelSegment2);
                    boolean z = false;
                    AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = Segment.nextUpdater;
                    while (true) {
                        // Only one thread can install a successor. A thread that loses the race
                        // keeps its created segment unused and re-reads the winner's link.
                        if (!atomicReferenceFieldUpdater.compareAndSet(channelSegment2, null, channelSegment4)) {
                            if (atomicReferenceFieldUpdater.get(channelSegment2) != null) {
                                break;
                            }
                        } else {
                            z = true;
                            break;
                        }
                    }
                    if (!z) {
                        // another thread linked a segment first; re-read from the same one
                        continue;
                    }
                    // Once the link succeeds, a removed segment can be unlinked, because its
                    // successor now exists.
                    if (channelSegment2.isRemoved()) {
                        channelSegment2.remove();
                    }
                    channelSegment3 = channelSegment4;
                }
                channelSegment = channelSegment3;
            } else {
                return channelSegment2;
            }
        }
    }

    /**
     * Keeps the low 4 bits: 0x3A → 10.
     */
    public static int getLowerNibble(int i) {
        return i & 15;
    }

    /**
     * Frame payload length after padding: one byte is taken for the pad-length field when flag bit
     * 8 is set, then the padding. Example: length 10, flags 8, padding 3 gives 6. Padding larger
     * than what remains is a protocol error.
     */
    public static int unpadDataLength(int i, int i2, int i3) throws IOException {
        int i4 = i;
        if ((i2 & 8) != 0) {
            i4--;
        }
        if (i3 <= i4) {
            return i4 - i3;
        }
        throw new IOException(KeyBuilder.concat(i3, i4, "PROTOCOL_ERROR padding ", " > remaining length "));
    }

    /**
     * Parses an HTTP date by splitting value[0, length) into tokens. Each token fills the first of
     * time, day, month, year that it matches and that is still unset. Later matches of a slot
     * already filled are ignored.
     */
    public static long parseHttpDate(final int length, final String value) {
        boolean z;
        int indexOfUrlChar = indexOfUrlChar(0, length, value, false);
        Matcher matcher = DatePatterns.TIME.matcher(value);
        int year = -1;
        int day = -1;
        int month = -1;
        int hour = -1;
        int minute = -1;
        int second = -1;
        while (indexOfUrlChar < length) {
            int indexOfUrlChar2 = indexOfUrlChar(indexOfUrlChar + 1, length, value, true);
            matcher.region(indexOfUrlChar, indexOfUrlChar2);
            if (hour == -1 && matcher.usePattern(DatePatterns.TIME).matches()) {
                String group = matcher.group(1);
                Checks.checkNotNullExpressionValue("group(...)", group);
                hour = Integer.parseInt(group);
                String group2 = matcher.group(2);
                Checks.checkNotNullExpressionValue("group(...)", group2);
                minute = Integer.parseInt(group2);
                String group3 = matcher.group(3);
                Checks.checkNotNullExpressionValue("group(...)", group3);
                second = Integer.parseInt(group3);
            } else if (day == -1 && matcher.usePattern(DatePatterns.DAY).matches()) {
                String group4 = matcher.group(1);
                Checks.checkNotNullExpressionValue("group(...)", group4);
                day = Integer.parseInt(group4);
            } else if (month == -1 && matcher.usePattern(DatePatterns.MONTH).matches()) {
                String group5 = matcher.group(1);
                Checks.checkNotNullExpressionValue("group(...)", group5);
                Locale locale = Locale.US;
                Checks.checkNotNullExpressionValue("US", locale);
                String lowerCase = group5.toLowerCase(locale);
                Checks.checkNotNullExpressionValue("toLowerCase(...)", lowerCase);
                String pattern = DatePatterns.MONTH.pattern();
                Checks.checkNotNullExpressionValue("pattern(...)", pattern);
                // The month number comes from where the lowercase name sits in the month pattern
                // text, divided by 4. Each entry there takes four characters.
                month = StringSearch.indexOf(pattern, lowerCase, 0, false, 6) / 4;
            } else if (year == -1 && matcher.usePattern(DatePatterns.YEAR).matches()) {
                String group6 = matcher.group(1);
                Checks.checkNotNullExpressionValue("group(...)", group6);
                year = Integer.parseInt(group6);
            }
            indexOfUrlChar = indexOfUrlChar(indexOfUrlChar2 + 1, length, value, false);
        }
        // Two-digit years map as 70..99 → 1970..1999 and 0..69 → 2000..2069. Example: "94" → 1994,
        // "05" → 2005.
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        // Any field that is missing or out of range throws IllegalArgumentException rather than
        // returning a sentinel.
        if (year >= 1601) {
            boolean z2 = true;
            if (!(month == -1)) {
                if (1 <= day && day < 32) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    if (hour < 0 || hour >= 24) {
                        z2 = false;
                    }
                    if (z2) {
                        if (minute < 0 || minute >= 60) {
                            z2 = false;
                        }
                        if (z2) {
                            if (second < 0 || second >= 60) {
                                throw new IllegalArgumentException(("Failed requirement.").toString());
                            }
                            Calendar instance = new GregorianCalendar(ProxyLists.UTC);
                            // Non-lenient, so a day that does not exist in the month makes
                            // getTimeInMillis throw instead of rolling over.
                            instance.setLenient(false);
                            instance.set(1, year);
                            // Calendar months are 0-based, so 1 is subtracted from the parsed
                            // month.
                            instance.set(2, month - 1);
                            instance.set(5, day);
                            instance.set(11, hour);
                            instance.set(12, minute);
                            instance.set(13, second);
                            instance.set(14, 0);
                            return instance.getTimeInMillis();
                        }
                        throw new IllegalArgumentException(("Failed requirement.").toString());
                    }
                    throw new IllegalArgumentException(("Failed requirement.").toString());
                }
                throw new IllegalArgumentException(("Failed requirement.").toString());
            }
            throw new IllegalArgumentException(("Failed requirement.").toString());
        }
        throw new IllegalArgumentException(("Failed requirement.").toString());
    }

    /**
     * Reads a big-endian font header and looks up the table whose tag matches in its table
     * directory. Inside that table it finds the matching entry and points a little-endian table
     * view at that entry's data.
     */
    public static MetadataTable readMetadataTable(MappedByteBuffer mappedByteBuffer) throws IOException {
        ByteBuffer duplicate = mappedByteBuffer.duplicate();
        duplicate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) duplicate).position(duplicate.position() + 4);
        int tableCount = duplicate.getShort() & 0xffff;
        // More than 100 tables is rejected as unreadable, which bounds the directory scan.
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        ((Buffer) duplicate).position(duplicate.position() + 6);
        int entryIndex = 0;
        int tableIndex = 0;
        long metaOffset;
        while (true) {
            if (tableIndex >= tableCount) {
                metaOffset = -1L;
                break;
            }
            int tableTag = duplicate.getInt();
            ((Buffer) duplicate).position(duplicate.position() + 4);
            metaOffset = duplicate.getInt() & 0xffffffffL;
            ((Buffer) duplicate).position(duplicate.position() + 4);
            // 'meta' table tag
            if (1835365473 == tableTag) {
                break;
            }
            tableIndex++;
        }
        if (metaOffset != -1L) {
            // metaOffset is absolute, so the position jumps from the current one to the table
            // start.
            int skip = (int) (metaOffset - duplicate.position());
            ((Buffer) duplicate).position(duplicate.position() + skip);
            ((Buffer) duplicate).position(duplicate.position() + 12);
            long entryCount = duplicate.getInt() & 0xffffffffL;
            while (entryIndex < entryCount) {
                int entryTag = duplicate.getInt();
                long dataOffset = duplicate.getInt() & 0xffffffffL;
                duplicate.getInt();
                // 'Emji' and 'emji' entries hold the metadata
                if (1164798569 != entryTag && 1701669481 != entryTag) {
                    entryIndex++;
                    continue;
                }
                ((Buffer) duplicate).position((int) (dataOffset + metaOffset));
                MetadataTable metadataTable = new MetadataTable();
                // Byte order changes here because the entry data is little-endian, unlike the
                // header.
                duplicate.order(ByteOrder.LITTLE_ENDIAN);
                int rootOffset = duplicate.getInt(duplicate.position());
                int pow = duplicate.position() + rootOffset;
                metadataTable.buffer = duplicate;
                metadataTable.tableStart = pow;
                int vtableStart = metadataTable.rootOffset = pow - duplicate.getInt(pow);
                metadataTable.flags = metadataTable.buffer.getShort(vtableStart);
                return metadataTable;
            }
        }
        // Thrown when either the table or a matching entry is missing.
        throw new IOException("Cannot read metadata.");
    }


    /**
     * Returns a cached typeface at once and also posts it to the callback. With z set, loading is
     * synchronous: i2 == -1 waits without a limit, otherwise it waits up to i2 ms, and a timeout
     * or interrupt posts failure code -3 and returns null. Without z, loading always runs in the
     * background and returns null.
     */
    public static Typeface requestFont(Context context, FontRequest trainStatusClient, final int i, boolean z, int i2, final Handler handler, final DeleteCallback callback) {
        final AvailabilityData availabilityData = new AvailabilityData(11, callback, handler, false);
        if (z) {
            TypefaceCache cache = FontLoader.cache;
            // The cache key joins signal and i, so the same pair shares one result.
            String str = trainStatusClient.getIdentifier() + "-" + i;
            Typeface typeface = (Typeface) FontLoader.cache.get(str);
            if (typeface != null) {
                handler.post(new ActionRunnable(callback, 12, typeface));
                return typeface;
            } else if (i2 == -1) {
                FontLoadResult load = FontLoader.loadFont(str, context, trainStatusClient, i);
                availabilityData.deliver(load);
                return load.typeface;
            } else {
                FontLoadTask loadTask = new FontLoadTask(str, context, trainStatusClient, i, 0);
                try {
                    Future submit = FontLoader.executor.submit(loadTask);
                    try {
                        FontLoadResult fontLoadResult = (FontLoadResult) submit.get(i2, TimeUnit.MILLISECONDS);
                        availabilityData.deliver(fontLoadResult);
                        return fontLoadResult.typeface;
                    } catch (ExecutionException e) {
                        throw new RuntimeException(e);
                    } catch (InterruptedException e2) {
                        throw e2;
                    } catch (TimeoutException unused) {
                        throw new InterruptedException("timeout");
                    }
                } catch (InterruptedException unused2) {
                    ((Handler) availabilityData.second).post(new ViewTask(-3, 1, (DeleteCallback) availabilityData.first));
                    return null;
                }
            }
        } else {
            TypefaceCache cache = FontLoader.cache;
            String str2 = trainStatusClient.getIdentifier() + "-" + i;
            Typeface typeface2 = (Typeface) FontLoader.cache.get(str2);
            if (typeface2 != null) {
                handler.post(new ActionRunnable(callback, 12, typeface2));
                return typeface2;
            }
            FontRequestCallback pendingCallback = new FontRequestCallback(0, availabilityData);
            // Requests for the same key are merged. Only the first caller starts a load, later
            // ones just queue their callback and return.
            synchronized (FontLoader.lock) {
                PendingMap pendingMap = FontLoader.helper;
                ArrayList arrayList2 = (ArrayList) pendingMap.getOrDefault(str2, null);
                if (arrayList2 != null) {
                    arrayList2.add(pendingCallback);
                    return null;
                }
                ArrayList arrayList3 = new ArrayList();
                arrayList3.add(pendingCallback);
                pendingMap.put(str2, arrayList3);
            }
            FontLoadTask fontLoadTask = new FontLoadTask(str2, context, trainStatusClient, i, 1);
            ThreadPoolExecutor threadPoolExecutor = FontLoader.executor;
            FontRequestCallback pendingCallback2 = new FontRequestCallback(1, str2);
            // Results come back on the caller's looper when it has one, otherwise on the main
            // looper.
            Handler replyHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();

            ThreeArgumentTask task = new ThreeArgumentTask(9);
            task.first = fontLoadTask;
            task.second = pendingCallback2;
            task.third = replyHandler;
            threadPoolExecutor.execute(task);
            return null;
        }
    }
}
