/*
 * Static helpers for the app, plus two abstract font callbacks. On the network path,
 * fetchLiveStatus and fetchTrainsBetweenStations build a JSON-like text payload and pass it to
 * fetchApiResponse, which encodes it with jniutil, POSTs it with Jsoup, checks the status and
 * returns the reply's "response" field. parseHttpDate relies on indexOfUrlChar to cut a date
 * string into tokens. findOrInstallRoot and findSegmentForIndex walk a linked list of segments
 * through Segment.nextUpdater with compare-and-set, and closedSentinel marks a closed tail.
 * requestFont serves typefaces from FontLoader's cache, or loads them synchronously, with a
 * timeout, or in the background, while the version strings and dynamite loader fields are lazily
 * filled caches shared by all callers.
 */
package test;

import androidx.collection.SimpleArrayMap;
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

import kotlin.ExceptionsKt;
import kotlin.collections.CollectionsKt;

import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;

/**
 * Abstract only because of the two font callbacks; every other member is static and is used
 * without an instance.
 */
public abstract class AppUtils {
    /**
     * Cached result of getDynamiteClassLoader. Once it is non-null it is returned without
     * inspecting threads again; while it is null, each call retries.
     */
    public static ClassLoader classLoader;
    /**
     * Thread whose context class loader becomes classLoader. getDynamiteClassLoader finds or
     * starts it and keeps it here, so later calls skip the thread-group search.
     */
    public static Thread loaderThread;
    public static NodeEntry currentEntry;
    /**
     * Filled lazily by fetchApiResponse from the package info. It stays null when the lookup
     * fails, so the next request tries the lookup again.
     */
    public static String appVersionCode;
    public static String appVersionName;
    /**
     * Stored in a segment's next link to mark the list as closed. It is compared by identity and
     * is never cast to Segment.
     */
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

    /**
     * On API 30 and later any path is accepted. On API 29 setConvexPath is tried, and the
     * IllegalArgumentException it throws for a non-convex path is swallowed, leaving the outline
     * unchanged. Below that the path is checked with isConvex first, so a non-convex path is
     * simply ignored.
     */
    public static void setOutlinePathCompat(Outline outline, Path path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(path);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                outline.setConvexPath(path);
            } catch (IllegalArgumentException e) {
            }
        } else if (path.isConvex()) {
            outline.setConvexPath(path);
        }
    }

    /**
     * Builds a copy through newBuilder whose body is a new ResponseBodyImpl over the original
     * body's source and length; every other field comes from the original response.
     */
    public static final Response copyWithBody(Response response) {
        Checks.checkNotNullParameter("<this>", response);
        ResponseBuilder responseBuilder = response.newBuilder();
        CloseableSource closeableSource = response.body;
        responseBuilder.body = new ResponseBodyImpl(closeableSource.source(), closeableSource.length());
        return responseBuilder.build();
    }

    /**
     * The two null checks come first so that the exception names which argument was missing: set1
     * for the first, set2 for the second.
     */
    public static SetPair newSetPair(HashSet hashSet, Set set) {
        if (hashSet == null) {
            throw new NullPointerException("set1");
        } else if (set == null) {
            throw new NullPointerException("set2");
        } else {
            return new SetPair(hashSet, set);
        }
    }

    /**
     * -1 is returned as is, because dividing it would give 0. Other values are divided by 1000
     * with truncation toward zero, so 1999 gives 1 and -1500 gives -1.
     */
    public static int msToSeconds(int ms) {
        return ms == -1 ? ms : ms / 1000;
    }

    /**
     * Returns the context class loader of a thread named GmsDynamite, which lives in a thread
     * group named dyniteLoader under the main thread's group. If the group or thread is missing,
     * it is created and a DynamiteThread is started. The method is synchronized, so concurrent
     * callers never search or create at the same time.
     */
    public static synchronized ClassLoader getDynamiteClassLoader() {
        if (classLoader == null) {
            Thread thread = loaderThread;
            ClassLoader loader = null;
            if (thread == null) {
                // The search starts from the main looper thread's group, so the same group is
                // found whichever thread calls.
                ThreadGroup mainGroup = Looper.getMainLooper().getThread().getThreadGroup();
                if (mainGroup != null) {
                    // The method already holds the AppUtils class lock, so this lock only adds
                    // exclusion against other code that also locks Void.class.
                    synchronized (Void.class) {
                        try {
                            // enumerate fills at most the array's length and activeGroupCount is
                            // an estimate, so a group created between the two calls can be missed.
                            ThreadGroup[] groups = new ThreadGroup[mainGroup.activeGroupCount()];
                            mainGroup.enumerate(groups);
                            ThreadGroup loaderGroup = null;
                            int i = 0;
                            while (true) {
                                if (i >= groups.length) {
                                    break;
                                } else if ("dynamiteLoader".equals(groups[i].getName())) {
                                    loaderGroup = groups[i];
                                    break;
                                } else {
                                    i++;
                                }
                            }
                            // With no matching group, a new one is made as a child of the main
                            // group, so the next search finds it by name.
                            if (loaderGroup == null) {
                                loaderGroup = new ThreadGroup(mainGroup, "dynamiteLoader");
                            }
                            Thread[] threads = new Thread[loaderGroup.activeCount()];
                            loaderGroup.enumerate(threads);
                            int j = 0;
                            while (true) {
                                if (j >= threads.length) {
                                    break;
                                } else if ("GmsDynamite".equals(threads[j].getName())) {
                                    thread = threads[j];
                                    break;
                                } else {
                                    j++;
                                }
                            }
                            if (thread == null) {
                                // The context class loader is cleared before start, so
                                // getContextClassLoader returns null until something sets it on
                                // that thread.
                                thread = new DynamiteThread(loaderGroup, "GmsDynamite");
                                thread.setContextClassLoader(null);
                                thread.start();
                            }
                        } catch (SecurityException e) {
                            // The SecurityException is logged and not rethrown. thread keeps
                            // whatever it held, possibly null, and that value is still stored
                            // below.
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.getMessage());
                        }
                    }
                }
                // Stored even when null, so a later call repeats the whole search instead of
                // skipping it.
                loaderThread = thread;
            }
            if (thread != null) {
                // loaderThread equals thread at this point; the read happens while holding that
                // thread's monitor.
                synchronized (thread) {
                    try {
                        loader = loaderThread.getContextClassLoader();
                    } catch (SecurityException e) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.getMessage());
                    }
                }
            }
            // A null loader leaves the cache empty, so the next call reads the thread's context
            // class loader again.
            classLoader = loader;
        }
        return classLoader;
    }

    /**
     * The action runs once as is. Only if it throws SecurityException does it run a second time
     * with the Binder calling identity cleared, and the finally block restores the identity even
     * if that second run throws. The action may therefore run twice.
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

    /**
     * The whole number of days between the two times comes from truncating the millisecond
     * difference. Start plus 1, 2, … days-1 days is then added, so both ends are left out.
     * Example: from Monday 00:00 to Thursday 00:00 gives 3 days, and the list holds Tuesday and
     * Wednesday. A span under two days, or an end before the start, gives an empty list.
     */
    public static ArrayList getDatesBetween(Date from, Date to) {
        ArrayList dates = new ArrayList();

        Calendar start = Calendar.getInstance();
        start.setTime(from);
        Calendar end = Calendar.getInstance();
        end.setTime(to);

        long days = TimeUnit.MILLISECONDS.toDays(end.getTimeInMillis() - start.getTimeInMillis());
        for (int i = 1; i < days; i++) {
            // Each entry is its own clone, so adding days does not move start. The clone is added
            // before being shifted, but the list holds that same object, so the stored entry ends
            // up shifted.
            Calendar clone = (Calendar) start.clone();
            dates.add(clone);
            clone.add(Calendar.DATE, i);
        }
        return dates;
    }

    /**
     * Matcher.find(int) resets the matcher and searches from index from. Null is returned when
     * nothing matches, and an out-of-range from makes find throw IndexOutOfBoundsException.
     */
    public static final ToStringBuilder findMatch(Matcher matcher, int from, CharSequence input) {
        if (matcher.find(from)) {
            return new ToStringBuilder(matcher, input);
        }
        return null;
    }

    public static final SendElement newSendElement(UndeliveredHandler undeliveredHandler, Object element, CoroutineContext coroutineContext) {
        return new SendElement(undeliveredHandler, element, coroutineContext);
    }

    /**
     * For each pooling container found from the view, a ContainerListenerImpl is kept under the
     * pooling_container_listener_holder_tag tag. One is created and attached on first use so later
     * calls reuse it, and its listeners are then visited from the last index down to zero.
     */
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
            for (int lastIndex = CollectionsKt.getLastIndex(arrayList); -1 < lastIndex; lastIndex--) {
                Checks.requireNonNull(arrayList.get(lastIndex));
                throw null;
            }
        }
    }

    /**
     * A failure from the handler is not thrown to the caller. It is handed to
     * QrEncoder.handleCoroutineException together with the coroutine context.
     */
    public static final void callUndeliveredElement(UndeliveredHandler undeliveredHandler, Object element, CoroutineContext coroutineContext) {
        UndeliveredElementException exception = callOnUndeliveredHandler(undeliveredHandler, element, null);
        if (exception != null) {
            QrEncoder.handleCoroutineException(exception, coroutineContext);
        }
    }

    /**
     * Returns the earlier exception, or null, when the handler succeeds. Any Throwable from the
     * handler is caught. With no earlier exception, or when the earlier one's cause is that same
     * throwable, a new UndeliveredElementException wrapping it is returned. Otherwise the
     * throwable is added as suppressed to the earlier exception, which is returned, so several
     * failures can collect in one exception.
     */
    public static final UndeliveredElementException callOnUndeliveredHandler(UndeliveredHandler undeliveredHandler, Object element, UndeliveredElementException exception) {
        try {
            undeliveredHandler.invoke(element);
        } catch (Throwable e) {
            if (exception == null || exception.getCause() == e) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + element, e, 0);
            }
            ExceptionsKt.addSuppressed(exception, e);
        }
        return exception;
    }

    /**
     * Same as callOnUndeliveredHandler with no earlier exception, only with the arguments in the
     * other order.
     */
    public static final UndeliveredElementException callOnUndelivered(Object element, UndeliveredHandler undeliveredHandler) {
        return callOnUndeliveredHandler(undeliveredHandler, element, null);
    }

    /**
     * Encodes the trimmed request text with jniutil.generate, POSTs it as a text/plain body and
     * returns the string form of the "response" field of the JSON reply. ignoreHttpErrors stops
     * Jsoup from throwing on error statuses, so the checks below decide which IOException message
     * the caller sees.
     */
    public static String fetchApiResponse(String requestText) throws IOException {
        final String encodedRequest = jniutil.generate(requestText.trim(), 1);

        final String agent = System.getProperty("http.agent");
        final Connection connection = Jsoup.connect("https://api.service.example/android");
        Connection.Request request = connection.request();
        request.requestBody(encodedRequest);
        // Throws before any network work when the http.agent system property is unset, because the
        // User-Agent header is taken from it.
        Validate.notNull(agent, "User agent must not be null");
        request.header("User-Agent", agent);
        request.ignoreContentType(true);
        request.ignoreHttpErrors(true);
        request.followRedirects(true);
        // A maximum body size of 0 removes Jsoup's limit, so a large reply is read in full instead
        // of being cut short.
        request.maxBodySize(0);
        request.header("Content-Type", "text/plain");
        request.header("Accept-Encoding", "gzip, deflate");
        // The version code is read from the package info once and cached. If the lookup fails it
        // stays null and is tried again on the next request.
        String versionCode = appVersionCode;
        if (versionCode == null) {
            try {
                appVersionCode = String.valueOf(PrefKeys.getContext().getPackageManager().getPackageInfo(PrefKeys.getContext().getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                appVersionCode = null;
            }
            versionCode = appVersionCode;
        }
        request.header("app_ver", versionCode);
        // The version name uses the same lazy caching as the version code above.
        String versionName = appVersionName;
        if (versionName == null) {
            try {
                appVersionName = PrefKeys.getContext().getPackageManager().getPackageInfo(PrefKeys.getContext().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                appVersionName = null;
            }
            versionName = appVersionName;
        }
        request.header("app_ver_name", versionName);
        request.method(Connection.Method.POST);
        Connection.Response response = connection.execute();
        int statusCode = response.statusCode();
        // 4xx and 5xx get their own messages. Any other status except 200, such as 204 or a 3xx
        // that was not followed, ends in "unknown error".
        if (400 <= statusCode && statusCode <= 499) {
            throw new IOException("invalid request");
        } else if (500 <= statusCode && statusCode <= 599) {
            throw new IOException("server error");
        } else if (statusCode != 200) {
            throw new IOException("unknown error");
        }

        // The body is decoded with the charset the reply names, or the default one.
        String body = response.body();
        try {
            // A non-JSON body or a missing "response" key is reported as "server error", and the
            // original exception is not kept as the cause.
            return new JSONObject(body).get("response").toString();
        } catch (Exception e) {
            throw new IOException("server error");
        }
    }

    /**
     * The payload carries trno, jdate, method fixed to lts, and wdata. Each value is placed
     * between the quotes exactly as passed, and fetchApiResponse returns the reply's response
     * field as text.
     */
    public static String fetchLiveStatus(String trainNo,String journeyDate,String wdata) throws IOException {

        StringBuilder payload = Clock.concat("{\"trno\" :\"", trainNo, "\", \"jdate\" :\"", journeyDate, "\" , \"method\":\"lts\" ,\"wdata\":\"");
        payload.append(wdata).append("\"  }");

        return fetchApiResponse(payload.toString());


    }

    /**
     * isCircular selects the method name trBtwStns_CT instead of trBtwStns. The payload otherwise
     * carries frm, to, jdate and quota; it is built across Clock.concat and Clock.appendStrings,
     * then finished by appending the method and closing brace.
     */
    public static String fetchTrainsBetweenStations(String fromStn,String toStn,String journeyDate,String trQuota,boolean isCircular) throws IOException {

        String method;

        if(isCircular) {
            method = "trBtwStns_CT";
        }else method = "trBtwStns";

        StringBuilder payload = Clock.concat("{\n" +
                "   \"frm\":\"", fromStn, "\",\n" +
                "  \"to\":\"", toStn, "\",\n" +
                "  \"jdate\":\"");
        Clock.appendStrings(payload, journeyDate, "\",\n" +
                "  \"quota\":\"", trQuota, "\",\n" +
                "  \"method\":\"");
        payload.append(method).append("\"\n}");

        return fetchApiResponse(payload.toString());
    }

    /**
     * A null response passes. Otherwise the network, cache and prior responses are checked in that
     * order, and only the first one set is reported. With name "cacheResponse" and a network
     * response present, the message is "cacheResponse.networkResponse != null".
     */
    public static final void requireNoCachedResponses(String name, Response response) {
        if (response == null) {
            return;
        }
        if (!(response.networkResponse == null)) {
            throw new IllegalArgumentException(name.concat(".networkResponse != null").toString());
        } else if (!(response.cacheResponse == null)) {
            throw new IllegalArgumentException(name.concat(".cacheResponse != null").toString());
        } else if (!(response.priorResponse == null)) {
            throw new IllegalArgumentException(name.concat(".priorResponse != null").toString());
        }
    }

    /**
     * Follows next links to the last segment and closes the list by CAS-ing closedSentinel into
     * that segment's null link, then returns it. A link that already holds the sentinel means the
     * list is closed, and that segment is returned at once.
     */
    public static final Segment findOrInstallRoot(Segment segment) {
        boolean closed;
        Sentinel sentinel = closedSentinel;
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = Segment.nextUpdater;
            Object obj = Segment.nextUpdater.get(segment);
            if (obj == sentinel) {
                return segment;
            }
            Segment next = (Segment) obj;
            if (next == null) {
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2 = Segment.nextUpdater;
                while (true) {
                    // The CAS is retried only while the link still reads null. Once another thread
                    // has stored anything there, closed is false, and the outer loop re-reads the
                    // link and moves on to the new segment.
                    if (!atomicReferenceFieldUpdater2.compareAndSet(segment, null, sentinel)) {
                        if (atomicReferenceFieldUpdater2.get(segment) != null) {
                            closed = false;
                            break;
                        }
                    } else {
                        closed = true;
                        break;
                    }
                }
                if (closed) {
                    return segment;
                }
            } else {
                segment = next;
            }
        }
    }

    /**
     * By the condition below, token false returns the first index whose character is in the listed
     * set, and token true returns the first index whose character is not. parseHttpDate uses false
     * to find where a token starts and true to find where it ends. In "Wed, 09", false from 0
     * gives 0, and true from 1 gives 3, the comma.
     */
    public static int indexOfUrlChar(int pos, int limit, String input, boolean token) {
        while (pos < limit) {
            char charAt = input.charAt(pos);
            // Returns the first index in [pos, limit) where the character is a delimiter (token false) or a
            // date token character (token true). Token characters are digits, letters and ':'.
            // Everything else, except control characters other than tab, counts as a delimiter.
            // Returns limit if none is found.
            if (((charAt < ' ' && charAt != '\t') || charAt >= '\u007f' || (('0' <= charAt && charAt < ':') || (('a' <= charAt && charAt < '{') || ('A' <= charAt && charAt < '['))) || charAt == ':') == (!token)) {
                return pos;
            }
            pos++;
        }
        return limit;
    }

    /**
     * Elements are compared pairwise with RunStatusService.equal, and both iterators must run out
     * together, so a longer other fails the final hasNext check. Both iterators are consumed up to
     * the first difference.
     */
    public static boolean iteratorsEqual(Iterator iterator, Iterator other) {
        while (iterator.hasNext()) {
            if (!other.hasNext()) {
                return false;
            }
            if (!RunStatusService.equal(iterator.next(), other.next())) {
                return false;
            }
        }
        return !other.hasNext();
    }

    /**
     * Equal when it is the same object, or a Set of the same size that contains every element of
     * the other. With equal sizes, containsAll in one direction is taken as enough. A
     * NullPointerException or ClassCastException from containsAll, which sets rejecting nulls or
     * foreign types can throw, counts as not equal.
     */
    public static boolean setEquals(Set set, Object obj) {
        if (set == obj) {
            return true;
        }
        if (obj instanceof Set) {
            try {
                Set other = (Set) obj;
                if (set.size() != other.size() || !set.containsAll(other)) {
                    return false;
                }
                return true;
            } catch (NullPointerException | ClassCastException unused) {
            }
        }
        return false;
    }

    /**
     * Finds the WebView provider's class loader: through WebViewSupport on API 28 and later, or
     * before that by calling WebView's static getFactory, found with getDeclaredMethod.
     * SupportLibReflectionUtil is then loaded from that loader without being initialised, and its
     * static createWebViewProviderFactory is invoked. Reflection failures on the older path are
     * rethrown as RuntimeException, while failures in the final call propagate as the declared
     * checked exceptions.
     */
    public static InvocationHandler getWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader classLoader;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            classLoader = WebViewSupport.getClassLoader();
        } else {
            try {
                Method declaredMethod = WebView.class.getDeclaredMethod("getFactory", new Class[0]);
                declaredMethod.setAccessible(true);
                classLoader = declaredMethod.invoke(null, new Object[0]).getClass().getClassLoader();
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader).getDeclaredMethod("createWebViewProviderFactory", new Class[0]).invoke(null, new Object[0]);
    }



    /**
     * Only the children are searched. A view that is not a ViewGroup gives null, and the view
     * itself never matches even if it has this id. Each child's findViewById also checks that
     * child's descendants, and the first hit in child order wins.
     */
    public static View findViewByIdDeep(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View found = viewGroup.getChildAt(index).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Walks forward until a segment has id at least j and is not removed, then returns it. A
     * missing successor is created by the factory with id current.id + 1 and linked by CAS; if
     * another thread links first, the same link is read again. A closed list returns
     * closedSentinel instead of a segment. Example: from id 3 with j 5 and no later segments, ids
     * 4 and 5 are created and 5 is returned.
     */
    public static final Object findSegmentForIndex(ChannelSegment channelSegment, long j, SegmentFactory segmentFactory) {
        while (true) {
            ChannelSegment current = channelSegment;

            if (current.id < j || current.isRemoved()) {
                Object obj = Segment.nextUpdater.get(current);
                Sentinel sentinel = closedSentinel;
                if (obj == sentinel) {
                    return sentinel;
                }
                ChannelSegment next = (ChannelSegment) ((Segment) obj);
                if (next == null) {
                    ChannelSegment created = (ChannelSegment) segmentFactory.createSegment(current.id + 1, current);
                    boolean linked = false;
                    AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = Segment.nextUpdater;
                    while (true) {
                        if (!atomicReferenceFieldUpdater.compareAndSet(current, null, created)) {
                            if (atomicReferenceFieldUpdater.get(current) != null) {
                                break;
                            }
                        } else {
                            linked = true;
                            break;
                        }
                    }
                    if (!linked) {
                        // another thread linked a segment first; re-read from the same one
                        continue;
                    }
                    if (current.isRemoved()) {
                        current.remove();
                    }
                    next = created;
                }
                channelSegment = next;
            } else {
                return current;
            }
        }
    }

    /**
     * Keeps the low four bits, so 0x3A gives 10.
     */
    public static int getLowerNibble(int i) {
        return i & 15;
    }

    /**
     * When flags has the value 8 set, one byte is subtracted before the padding. Example: length
     * 10, flags 8, padding 4 gives 9 - 4 = 5. Padding larger than what remains throws IOException,
     * and padding equal to it gives 0.
     */
    public static int unpadDataLength(int length, int flags, int padding) throws IOException {
        int remaining = length;
        if ((flags & 8) != 0) {
            remaining--;
        }
        if (padding <= remaining) {
            return remaining - padding;
        }
        throw new IOException(KeyBuilder.concat(padding, remaining, "PROTOCOL_ERROR padding ", " > remaining length "));
    }

    /**
     * Cuts value[0, length) into tokens and matches each against the TIME, DAY, MONTH and YEAR
     * patterns in that order. The date must end with a year of at least 1601, a month, a day from
     * 1 to 31, an hour from 0 to 23, and a minute and second from 0 to 59, or
     * IllegalArgumentException is thrown. The result is epoch milliseconds in ProxyLists.UTC.
     */
    public static long parseHttpDate(final int length, final String value) {
        boolean dayValid;
        int pos = indexOfUrlChar(0, length, value, false);
        Matcher matcher = DatePatterns.TIME.matcher(value);
        int year = -1;
        int day = -1;
        int month = -1;
        int hour = -1;
        int minute = -1;
        int second = -1;
        while (pos < length) {
            // The token ends at the first delimiter after pos. region limits matching to that
            // token, so matches() must cover the whole token.
            int end = indexOfUrlChar(pos + 1, length, value, true);
            matcher.region(pos, end);
            // Each field comes from the first token that matches it. The -1 guards stop later
            // tokens overwriting a field and let a token fall through to the next pattern once a
            // field is set.
            if (hour == -1 && matcher.usePattern(DatePatterns.TIME).matches()) {
                String hourText = matcher.group(1);
                Checks.checkNotNullExpressionValue("group(...)", hourText);
                hour = Integer.parseInt(hourText);
                String minuteText = matcher.group(2);
                Checks.checkNotNullExpressionValue("group(...)", minuteText);
                minute = Integer.parseInt(minuteText);
                String secondText = matcher.group(3);
                Checks.checkNotNullExpressionValue("group(...)", secondText);
                second = Integer.parseInt(secondText);
            } else if (day == -1 && matcher.usePattern(DatePatterns.DAY).matches()) {
                String dayText = matcher.group(1);
                Checks.checkNotNullExpressionValue("group(...)", dayText);
                day = Integer.parseInt(dayText);
            } else if (month == -1 && matcher.usePattern(DatePatterns.MONTH).matches()) {
                String monthText = matcher.group(1);
                Checks.checkNotNullExpressionValue("group(...)", monthText);
                Locale locale = Locale.US;
                Checks.checkNotNullExpressionValue("US", locale);
                String lowerCase = monthText.toLowerCase(locale);
                Checks.checkNotNullExpressionValue("toLowerCase(...)", lowerCase);
                String pattern = DatePatterns.MONTH.pattern();
                Checks.checkNotNullExpressionValue("pattern(...)", pattern);
                // The month is the offset that StringSearch.indexOf returns for the lowercase name
                // within the MONTH pattern's text, divided by 4. It is used below as a 1-based
                // month.
                month = StringSearch.indexOf(pattern, lowerCase, 0, false, 6) / 4;
            } else if (year == -1 && matcher.usePattern(DatePatterns.YEAR).matches()) {
                String yearText = matcher.group(1);
                Checks.checkNotNullExpressionValue("group(...)", yearText);
                year = Integer.parseInt(yearText);
            }
            pos = indexOfUrlChar(end + 1, length, value, false);
        }
        // Two-digit years are widened: 95 becomes 1995 and 5 becomes 2005. A missing year stays -1
        // and fails the 1601 check.
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        if (year >= 1601) {
            boolean timeValid = true;
            if (!(month == -1)) {
                if (1 <= day && day < 32) {
                    dayValid = true;
                } else {
                    dayValid = false;
                }
                if (dayValid) {
                    if (hour < 0 || hour >= 24) {
                        timeValid = false;
                    }
                    if (timeValid) {
                        if (minute < 0 || minute >= 60) {
                            timeValid = false;
                        }
                        if (timeValid) {
                            if (second < 0 || second >= 60) {
                                throw new IllegalArgumentException(("Failed requirement.").toString());
                            }
                            // The calendar is not lenient, so a day past the month's end, such as
                            // 31 in a 30-day month, makes getTimeInMillis throw
                            // IllegalArgumentException instead of rolling over.
                            Calendar instance = new GregorianCalendar(ProxyLists.UTC);
                            instance.setLenient(false);
                            instance.set(Calendar.YEAR, year);
                            // Calendar months start at 0, so the 1-based month is shifted down by
                            // one.
                            instance.set(Calendar.MONTH, month - 1);
                            instance.set(Calendar.DAY_OF_MONTH, day);
                            instance.set(Calendar.HOUR_OF_DAY, hour);
                            instance.set(Calendar.MINUTE, minute);
                            instance.set(Calendar.SECOND, second);
                            instance.set(Calendar.MILLISECOND, 0);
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
     * Reads a font's table directory through a duplicate of the buffer, so the caller's position
     * and byte order stay unchanged. It looks for the meta table among at most 100 records, then
     * for the matching entry inside it, and builds a MetadataTable rooted at that entry's data. A
     * count over 100, or a missing table or entry, throws IOException.
     */
    public static MetadataTable readMetadataTable(MappedByteBuffer mappedByteBuffer) throws IOException {
        ByteBuffer duplicate = mappedByteBuffer.duplicate();
        duplicate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) duplicate).position(duplicate.position() + 4);
        int tableCount = duplicate.getShort() & 0xffff;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        ((Buffer) duplicate).position(duplicate.position() + 6);
        int entryIndex = 0;
        int tableIndex = 0;
        long metaOffset;
        while (true) {
            if (tableIndex >= tableCount) {
                // -1 marks that no record had the wanted tag.
                metaOffset = -1L;
                break;
            }
            // Each record is read as the tag, 4 skipped bytes, an offset masked to stay unsigned,
            // and 4 more skipped bytes: 16 bytes in all.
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
            // The skip is relative to the position after the last record read, so adding it moves
            // to the table's absolute offset.
            int skip = (int) (metaOffset - duplicate.position());
            ((Buffer) duplicate).position(duplicate.position() + skip);
            ((Buffer) duplicate).position(duplicate.position() + 12);
            // After 12 skipped bytes comes the unsigned entry count. Each entry is three ints: a
            // tag, a data offset relative to the meta table, and one ignored value.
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
                // The data here is little-endian, unlike the big-endian directory read so far.
                duplicate.order(ByteOrder.LITTLE_ENDIAN);
                // The first int is the distance from here to the root, so rootStart is absolute,
                // and the int stored at rootStart subtracted from it gives vtableStart. Example:
                // at 1000 with 12 stored, the root is at 1012; if 1012 holds 8, vtableStart is
                // 1004.
                int rootOffset = duplicate.getInt(duplicate.position());
                int rootStart = duplicate.position() + rootOffset;
                metadataTable.buffer = duplicate;
                metadataTable.tableStart = rootStart;
                int vtableStart = metadataTable.rootOffset = rootStart - duplicate.getInt(rootStart);
                metadataTable.flags = metadataTable.buffer.getShort(vtableStart);
                return metadataTable;
            }
        }
        throw new IOException("Cannot read metadata.");
    }


    /**
     * Returns a cached typeface at once and also posts it to the callback. With blocking set, loading is
     * synchronous: timeoutMs == -1 waits without a limit, otherwise it waits up to timeoutMs ms, and a timeout
     * or interrupt posts failure code -3 and returns null. Without blocking, loading always runs in the
     * background and returns null.
     */
    public static Typeface requestFont(Context context, FontRequest request, final int style, boolean blocking, int timeoutMs, final Handler handler, final ConfirmAction callback) {
        // first holds the callback and second the handler, as the failure post below reads them
        // back.
        final AvailabilityData availabilityData = new AvailabilityData(11, callback, handler, false);
        if (blocking) {
            // The cache key joins the request's identifier and style, so the same pair shares one result.
            String key = request.getIdentifier() + "-" + style;
            Typeface typeface = (Typeface) FontLoader.cache.get(key);
            if (typeface != null) {
                handler.post(new ActionRunnable(callback, 12, typeface));
                return typeface;
            } else if (timeoutMs == -1) {
                FontLoadResult load = FontLoader.loadFont(key, context, request, style);
                availabilityData.deliver(load);
                return load.typeface;
            } else {
                // Otherwise loading runs on FontLoader.executor, and get bounds the wait with the
                // timeout.
                FontLoadTask loadTask = new FontLoadTask(key, context, request, style, 0);
                try {
                    Future submit = FontLoader.executor.submit(loadTask);
                    try {
                        FontLoadResult fontLoadResult = (FontLoadResult) submit.get(timeoutMs, TimeUnit.MILLISECONDS);
                        availabilityData.deliver(fontLoadResult);
                        return fontLoadResult.typeface;
                    } catch (ExecutionException e) {
                        // A failure inside the task reaches the caller as RuntimeException, not as
                        // a failure callback.
                        throw new RuntimeException(e);
                    } catch (InterruptedException e) {
                        throw e;
                    } catch (TimeoutException unused) {
                        // A timeout is turned into InterruptedException so that timeout and
                        // interrupt share one failure path.
                        throw new InterruptedException("timeout");
                    }
                } catch (InterruptedException unused2) {
                    ((Handler) availabilityData.second).post(new ViewTask(-3, 1, (ConfirmAction) availabilityData.first));
                    return null;
                }
            }
        } else {
            String key = request.getIdentifier() + "-" + style;
            Typeface typeface = (Typeface) FontLoader.cache.get(key);
            if (typeface != null) {
                handler.post(new ActionRunnable(callback, 12, typeface));
                return typeface;
            }
            FontRequestCallback pendingCallback = new FontRequestCallback(0, availabilityData);
            // Under FontLoader.lock, callbacks for one key are grouped. If a load for the key is
            // already pending, this callback joins its list and no second load starts; otherwise a
            // new list is registered and this call starts the load.
            synchronized (FontLoader.lock) {
                SimpleArrayMap pendingMap = FontLoader.helper;
                ArrayList callbacks = (ArrayList) pendingMap.getOrDefault(key, null);
                if (callbacks != null) {
                    callbacks.add(pendingCallback);
                    return null;
                }
                ArrayList newCallbacks = new ArrayList();
                newCallbacks.add(pendingCallback);
                pendingMap.put(key, newCallbacks);
            }
            FontLoadTask fontLoadTask = new FontLoadTask(key, context, request, style, 1);
            ThreadPoolExecutor threadPoolExecutor = FontLoader.executor;
            FontRequestCallback replyCallback = new FontRequestCallback(1, key);
            // new Handler() needs a looper on the current thread, so a thread without one gets a
            // handler on the main looper instead.
            Handler replyHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();

            ThreeArgumentTask task = new ThreeArgumentTask(9);
            task.first = fontLoadTask;
            task.second = replyCallback;
            task.third = replyHandler;
            threadPoolExecutor.execute(task);
            return null;
        }
    }
}
