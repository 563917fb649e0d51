/*
 * Declares no members, so everything it offers comes from BaseResponse.
 */
package model;

import api.BaseResponse;

public class DeviceProfile extends BaseResponse
{
}
