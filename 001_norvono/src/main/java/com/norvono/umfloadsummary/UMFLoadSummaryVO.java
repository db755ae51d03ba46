/*
 * Unchangeable statistics of one UMF load: the load id and the counts of created entities, created
 * conflicts and UMF exceptions. It is Serializable so it can be returned through the remote
 * interface.
 */
package com.norvono.umfloadsummary;

import java.io.Serializable;

/**
 * The statistics of one UMF file load.
 */
public class UMFLoadSummaryVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String loadId;
	private long entitiesCreatedCount;
	private long conflictsCreatedCount;
	private long umfExceptionCount;

	public UMFLoadSummaryVO(String loadId, long entitiesCreatedCount, long conflictsCreatedCount, long umfExceptionCount) {
		this.loadId = loadId;
		this.entitiesCreatedCount = entitiesCreatedCount;
		this.conflictsCreatedCount = conflictsCreatedCount;
		this.umfExceptionCount = umfExceptionCount;
	}

	public String getLoadId() {
		return loadId;
	}

	public long getEntitiesCreatedCount() {
		return entitiesCreatedCount;
	}

	public long getConflictsCreatedCount() {
		return conflictsCreatedCount;
	}

	public long getUMFExceptionCount() {
		return umfExceptionCount;
	}
}
