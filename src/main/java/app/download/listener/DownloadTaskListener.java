/*
 * Declares an empty class that implements b_2 and adds no members of its own.
 */
package app.download.listener;

import d.c.b.a.u.b_2;

public class DownloadTaskListener implements b_2 {
}
