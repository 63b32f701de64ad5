/*
 * Declares an empty class that implements f_2 and adds no members of its own.
 */
package app.download.listener;

import d.c.b.a.u.f_2;

public class DownloadProgressListener implements f_2 {
}
