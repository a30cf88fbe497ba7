/*
 * Gathers ANR report files from the report directory and sends up to five of them. The files are
 * parsed, filtered to valid reports and sorted, and the first five are put into a JSON array. That
 * array goes out under "anr_reports" together with a callback that receives the full sorted list.
 * Any Throwable is caught and logged, so the caller never sees a failure.
 */
package app.anr;

import app.chars.ForecastIterator;
import app.diagnostics.ErrorLogger;
import app.enums.AnrFileFilter;
import app.enums.AnrReportFile;
import app.util.collect.GmsSource;
import app.util.collect.ListUtils;

import com.facebook.appevents.g_2;
import com.facebook.internal.J_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

public abstract class AnrReporter {
    public static final AtomicBoolean sending = new AtomicBoolean(false);
    
    public static final void sendAnrReports() {
        // Does nothing while error logging is disabled for this class.
        if (ErrorLogger.isDisabled(AnrReporter.class)) {
            return;
        }
        try {
            // Exits early when J_2.A() returns true, before any file is read.
            if (J_2.A()) {
                return;
            }
            File reportDir = g_2.R();
            File[] files;
            // A missing directory is treated as having no files, so the run still reaches the send
            // step with an empty array.
            if (reportDir == null) {
                files = new File[0];
            } else {
                File[] result = reportDir.listFiles(new AnrFileFilter(1));
                // listFiles returns null when the directory can't be listed, so that case also
                // becomes an empty array.
                if (result == null) {
                    result = new File[0];
                }
                files = result;
            }
            List<AnrReportFile> reportFiles = new ArrayList<AnrReportFile>(files.length);
            for (File file : files) {
                AnrReportFile report = com.bumptech.glide.e_2.S(file);
                reportFiles.add(report);
            }
            List<AnrReportFile> validReports = new ArrayList<AnrReportFile>();
            for (AnrReportFile report : reportFiles) {
                // Invalid reports are dropped before sorting, so they are never sent and never
                // passed to the callback.
                if (report.isValid()) {
                    validReports.add(report);
                }
            }
            Comparator<AnrReportFile> comparator = new ReportComparator(0);
            List<AnrReportFile> sortedReports = ListUtils.sortedWith(validReports, comparator);
            JSONArray reportsJson = new JSONArray();
            // Only the first five sorted reports are sent
            Iterator<Integer> iterator = kotlin.ranges.RangesKt.until(0, Math.min(sortedReports.size(), 5)).iterator();
            while (((ForecastIterator) iterator).hasNext) {
                int index = ((GmsSource) iterator).nextInt();
                AnrReportFile report = sortedReports.get(index);
                reportsJson.put(report);
            }
            // The callback gets every sorted report, not just the five that were sent. For
            // example, with eight valid reports, five go in the JSON array and all eight reach
            // ReportResponseCallback.
            g_2.e0("anr_reports", reportsJson, new ReportResponseCallback(sortedReports, 0));
        } catch (Throwable e) {
            ErrorLogger.logError(AnrReporter.class, e);
        }
    }
}
