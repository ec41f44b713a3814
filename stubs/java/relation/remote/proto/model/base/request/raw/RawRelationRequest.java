// Stand-in for the relation SDK's raw (wire) relation request: the same fields as RelationRequest.
package relation.remote.proto.model.base.request.raw;

import com.kwai.middleware.ztrelation.model.RelationRequest;

public class RawRelationRequest extends RelationRequest {
}
