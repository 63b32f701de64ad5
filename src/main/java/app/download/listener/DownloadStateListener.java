/*
 * Declares an empty class that implements i_2 and adds no members of its own.
 */
package app.download.listener;

import d.c.b.a.u.i_2;

public class DownloadStateListener implements i_2 {
}
