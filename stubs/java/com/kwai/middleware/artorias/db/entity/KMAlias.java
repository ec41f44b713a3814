// Stand-in for the relation middleware's alias entity: the alias given to one user; a row of KMAliasDao's table.
package com.kwai.middleware.artorias.db.entity;

public class KMAlias {
    public Long id;
    public long targetId;
    public String alias;

    public KMAlias() {
    }

    public KMAlias(Long id, long targetId, String alias) {
        this.id = id;
        this.targetId = targetId;
        this.alias = alias;
    }
}
